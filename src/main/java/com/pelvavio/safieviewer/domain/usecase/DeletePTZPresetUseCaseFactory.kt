/*
 * Produces a DeletePTZPresetUseCaseImpl with the AuthService, AppPreferences and PtzApi that the
 * held Koin module returns.
 */
package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.PtzApi
import com.pelvavio.safieviewer.domain.usecase.impl.DeletePTZPresetUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

/** PTZ プリセット削除リクエストユースケースファクトリ */
class DeletePTZPresetUseCaseFactory(
  val module: ModuleDefinition
) : Function1<ParameterList, DeletePTZPresetUseCase> {

  /**
   * Resolution is deferred to this call, so the module must hold all three definitions by the time
   * the use case is first requested.
   */
  override fun invoke(it: ParameterList): DeletePTZPresetUseCase {
    return DeletePTZPresetUseCaseImpl(
        userAuthRepository = module.get<AuthService>(),
        appSettingsRepository = module.get<AppPreferences>(),
        ptzRepository = module.get<PtzApi>()
    )
  }
}
