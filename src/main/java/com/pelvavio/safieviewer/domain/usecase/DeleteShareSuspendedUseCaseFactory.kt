/*
 * Assembles a DeleteShareSuspendedUseCaseImpl from the auth service, preferences and
 * ShareRepository resolved through the owning Koin module.
 */
package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.ShareRepository
import com.pelvavio.safieviewer.domain.usecase.impl.DeleteShareSuspendedUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

class DeleteShareSuspendedUseCaseFactory(private val module: ModuleDefinition) : Function1<ParameterList,DeleteShareSuspendedUseCase> {
	/**
	 * DeleteShareUseCaseFactory takes the same three types in the same order, and only the
	 * implementation class built here differs.
	 */
	override fun invoke(scope: ParameterList): DeleteShareSuspendedUseCase {
		// Each dependency is resolved from the module's context with empty parameters
		return DeleteShareSuspendedUseCaseImpl(
			module.get<AuthService>(),
			module.get<AppPreferences>(),
			module.get<ShareRepository>()
		)
	}
}
