/*
 * Creates a DeleteShareUseCaseImpl from the auth service, preferences and ShareRepository found in
 * the owning Koin module.
 */
package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.ShareRepository
import com.pelvavio.safieviewer.domain.usecase.impl.DeleteShareUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

class DeleteShareUseCaseFactory(private val module: ModuleDefinition) : Function1<ParameterList,DeleteShareUseCase> {
	/**
	 * This method caches nothing, so every call yields a distinct DeleteShareUseCaseImpl.
	 */
	override fun invoke(scope: ParameterList): DeleteShareUseCase {
		// Each dependency is resolved from the module's context with empty parameters
		return DeleteShareUseCaseImpl(
			module.get<AuthService>(),
			module.get<AppPreferences>(),
			module.get<ShareRepository>()
		)
	}
}
