/*
 * Builds a FetchAgencyListUseCaseImpl from the auth service, user service and preferences
 * available in the owning Koin module.
 */
package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.UserService
import com.pelvavio.safieviewer.domain.usecase.impl.FetchAgencyListUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

class FetchAgencyListUseCaseFactory(private val module: ModuleDefinition) : Function1<ParameterList,FetchAgencyListUseCase> {
	/**
	 * Unlike most sibling factories, this one passes the user service second and preferences
	 * third, following this implementation's constructor order.
	 */
	override fun invoke(scope: ParameterList): FetchAgencyListUseCase {
		// Each dependency is resolved from the module's context with empty parameters
		return FetchAgencyListUseCaseImpl(
			module.get<AuthService>(),
			module.get<UserService>(),
			module.get<AppPreferences>()
		)
	}
}
