/*
 * Builds a LoginUseCaseImpl from the auth service, preferences and user service registered in the
 * owning Koin module.
 */
package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.UserService
import com.pelvavio.safieviewer.domain.usecase.impl.LoginUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

class LoginUseCaseFactory(private val module: ModuleDefinition) : Function1<ParameterList,LoginUseCase> {
	/**
	 * The order here is auth, preferences, then user service, which differs from the agency-list
	 * factory's order for the same three types.
	 */
	override fun invoke(scope: ParameterList): LoginUseCase {
		// Each dependency is resolved from the module's context with empty parameters
		return LoginUseCaseImpl(
			module.get<AuthService>(),
			module.get<AppPreferences>(),
			module.get<UserService>()
		)
	}
}
