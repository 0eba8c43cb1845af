/*
 * Wires a FetchMovieClipDeviceListUseCaseImpl to the AuthService, AppPreferences and
 * MovieClipService from the held Koin module, the same dependency set that
 * CreateMovieClipUseCaseFactory uses.
 */
package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.MovieClipService
import com.pelvavio.safieviewer.domain.usecase.impl.FetchMovieClipDeviceListUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

/** 映像クリップのデバイスリストを取得する FetchMovieClipDeviceListUseCase のファクトリ */
class FetchMovieClipDeviceListUseCaseFactory(
  val module: ModuleDefinition
) : Function1<ParameterList, FetchMovieClipDeviceListUseCase> {

  /**
   * Ignores its ParameterList and resolves the three services each time it runs, returning a fresh
   * instance.
   */
  override fun invoke(it: ParameterList): FetchMovieClipDeviceListUseCase {
    return FetchMovieClipDeviceListUseCaseImpl(
        userAuthRepository = module.get<AuthService>(),
        appSettingsRepository = module.get<AppPreferences>(),
        movieClipRepository = module.get<MovieClipService>()
    )
  }
}
