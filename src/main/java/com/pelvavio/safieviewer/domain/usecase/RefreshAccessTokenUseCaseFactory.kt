/*
 * Builds a RefreshAccessTokenUseCaseImpl that needs only the auth service and preferences, both
 * resolved from the owning Koin module.
 */
package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import com.pelvavio.safieviewer.domain.usecase.impl.RefreshAccessTokenUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

class RefreshAccessTokenUseCaseFactory(private val module: ModuleDefinition) : Function1<ParameterList,RefreshAccessTokenUseCase> {
	/**
	 * Only two lookups happen here, so this factory needs just AuthService and AppPreferences to
	 * be defined in Koin.
	 */
	override fun invoke(scope: ParameterList): RefreshAccessTokenUseCase {
		// Each dependency is resolved from the module's context with empty parameters
		return RefreshAccessTokenUseCaseImpl(
			module.get<AuthService>(),
			module.get<AppPreferences>()
		)
	}
}
