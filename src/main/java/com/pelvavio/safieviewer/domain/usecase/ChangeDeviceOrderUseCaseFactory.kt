/*
 * Builds a ChangeDeviceOrderUseCaseImpl from the AuthService, AppPreferences and UserService that
 * the held Koin module resolves, so callers get the use case without constructing its dependencies
 * themselves.
 */
package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.UserService
import com.pelvavio.safieviewer.domain.usecase.impl.ChangeDeviceOrderUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

/** デバイス順序を更新する ChangeDeviceOrderUseCase のファクトリ */
class ChangeDeviceOrderUseCaseFactory(
  val module: ModuleDefinition
) : Function1<ParameterList, ChangeDeviceOrderUseCase> {

  /**
   * The ParameterList is ignored; each call resolves the three services again and returns a fresh
   * instance.
   */
  override fun invoke(it: ParameterList): ChangeDeviceOrderUseCase {
    return ChangeDeviceOrderUseCaseImpl(
        userAuthRepository = module.get<AuthService>(),
        appSettingsRepository = module.get<AppPreferences>(),
        userRepository = module.get<UserService>()
    )
  }
}
