/*
 * Creates CreateMovieClipUseCaseImpl instances from the AuthService, AppPreferences and
 * MovieClipService resolved through the held Koin module.
 */
package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.MovieClipService
import com.pelvavio.safieviewer.domain.usecase.impl.CreateMovieClipUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

/** 映像クリップを生成する CreateMovieClipUseCase のファクトリ */
class CreateMovieClipUseCaseFactory(
  val module: ModuleDefinition
) : Function1<ParameterList, CreateMovieClipUseCase> {

  /**
   * Each invocation returns a separate instance, and the ParameterList argument plays no part in
   * the wiring.
   */
  override fun invoke(it: ParameterList): CreateMovieClipUseCase {
    return CreateMovieClipUseCaseImpl(
        userAuthRepository = module.get<AuthService>(),
        appSettingsRepository = module.get<AppPreferences>(),
        movieClipRepository = module.get<MovieClipService>()
    )
  }
}
