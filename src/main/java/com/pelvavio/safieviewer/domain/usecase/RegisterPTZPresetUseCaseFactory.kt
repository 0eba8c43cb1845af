/*
 * Builds a RegisterPTZPresetUseCaseImpl from the AuthService, AppPreferences and PtzApi resolved
 * through the held Koin module, the same three dependencies the other PTZ preset factories take.
 */
package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.PtzApi
import com.pelvavio.safieviewer.domain.usecase.impl.RegisterPTZPresetUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

/** PTZ プリセット登録リクエストユースケースファクトリ */
class RegisterPTZPresetUseCaseFactory(
  val module: ModuleDefinition
) : Function1<ParameterList, RegisterPTZPresetUseCase> {

  /**
   * Each call builds a new instance and ignores the ParameterList.
   */
  override fun invoke(it: ParameterList): RegisterPTZPresetUseCase {
    return RegisterPTZPresetUseCaseImpl(
        userAuthRepository = module.get<AuthService>(),
        appSettingsRepository = module.get<AppPreferences>(),
        ptzRepository = module.get<PtzApi>()
    )
  }
}
