/*
 * Produces a FetchPTZPresetUseCaseImpl from the AuthService, AppPreferences and PtzApi resolved
 * through the held Koin module.
 */
package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.PtzApi
import com.pelvavio.safieviewer.domain.usecase.impl.FetchPTZPresetUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

/** PTZ プリセット取得リクエストユースケースファクトリ */
class FetchPTZPresetUseCaseFactory(
  val module: ModuleDefinition
) : Function1<ParameterList, FetchPTZPresetUseCase> {

  /**
   * Each call resolves the dependencies again and returns a distinct use case instance; the
   * ParameterList is ignored.
   */
  override fun invoke(it: ParameterList): FetchPTZPresetUseCase {
    return FetchPTZPresetUseCaseImpl(
        userAuthRepository = module.get<AuthService>(),
        appSettingsRepository = module.get<AppPreferences>(),
        ptzRepository = module.get<PtzApi>()
    )
  }
}
