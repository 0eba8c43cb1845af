/*
 * Supplies a new ChangePTZUseCaseImpl on each call, filled with the AuthService, AppPreferences
 * and PtzApi that the held Koin module resolves, the same dependency types the other PTZ factories
 * here take.
 */
package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.PtzApi
import com.pelvavio.safieviewer.domain.usecase.impl.ChangePTZUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

/** PTZ 設定リクエストユースケースファクトリ */
class ChangePTZUseCaseFactory(
  val module: ModuleDefinition
) : Function1<ParameterList, ChangePTZUseCase> {

  /**
   * Lookups happen here, not in the constructor.
   */
  override fun invoke(it: ParameterList): ChangePTZUseCase {
    return ChangePTZUseCaseImpl(
        userAuthRepository = module.get<AuthService>(),
        appSettingsRepository = module.get<AppPreferences>(),
        ptzRepository = module.get<PtzApi>()
    )
  }
}
