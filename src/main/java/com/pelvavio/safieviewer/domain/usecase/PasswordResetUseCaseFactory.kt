/*
 * Creates a PasswordResetUseCaseImpl from AuthService, AppPreferences and a DescriptionApi bound
 * to the rootUserRepository parameter, each resolved from the held Koin module.
 */
package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.DescriptionApi
import com.pelvavio.safieviewer.domain.usecase.impl.PasswordResetUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

/** PasswordResetUseCase のファクトリ */
class PasswordResetUseCaseFactory(
  val module: ModuleDefinition
) : Function1<ParameterList, PasswordResetUseCase> {

  /**
   * Nothing from the ParameterList is used, and all three lookups happen at call time.
   */
  override fun invoke(it: ParameterList): PasswordResetUseCase {
    return PasswordResetUseCaseImpl(
        userAuthRepository = module.get<AuthService>(),
        appSettingsRepository = module.get<AppPreferences>(),
        rootUserRepository = module.get<DescriptionApi>()
    )
  }
}
