/*
 * Builds a FetchPTZUseCaseImpl with the AuthService, AppPreferences and PtzApi taken from the held
 * Koin module, once per invocation.
 */
package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.PtzApi
import com.pelvavio.safieviewer.domain.usecase.impl.FetchPTZUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

/** PTZ 情報取得リクエストユースケースファクトリ */
class FetchPTZUseCaseFactory(
  val module: ModuleDefinition
) : Function1<ParameterList, FetchPTZUseCase> {

  /**
   * The ParameterList argument is not read, so its contents cannot change the result.
   */
  override fun invoke(it: ParameterList): FetchPTZUseCase {
    return FetchPTZUseCaseImpl(
        userAuthRepository = module.get<AuthService>(),
        appSettingsRepository = module.get<AppPreferences>(),
        ptzRepository = module.get<PtzApi>()
    )
  }
}
