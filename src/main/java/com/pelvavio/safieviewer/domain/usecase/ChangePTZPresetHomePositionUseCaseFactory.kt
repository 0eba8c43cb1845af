/*
 * Builds a ChangePTZPresetHomePositionUseCaseImpl from the AuthService, AppPreferences and PtzApi
 * obtained from the held Koin module, and has the shape of a function from ParameterList to the
 * use case.
 */
package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.PtzApi
import com.pelvavio.safieviewer.domain.usecase.impl.ChangePTZPresetHomePositionUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

/** PTZ プリセットホームポジション設定リクエストユースケースファクトリ */
class ChangePTZPresetHomePositionUseCaseFactory(
  val module: ModuleDefinition
) : Function1<ParameterList, ChangePTZPresetHomePositionUseCase> {

  /**
   * Nothing in the parameter list is used, so the result depends only on what the module returns
   * for these three types when this is called.
   */
  override fun invoke(it: ParameterList): ChangePTZPresetHomePositionUseCase {
    return ChangePTZPresetHomePositionUseCaseImpl(
        userAuthRepository = module.get<AuthService>(),
        appSettingsRepository = module.get<AppPreferences>(),
        ptzRepository = module.get<PtzApi>()
    )
  }
}
