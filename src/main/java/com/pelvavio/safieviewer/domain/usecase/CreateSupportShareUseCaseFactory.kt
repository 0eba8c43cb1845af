/*
 * Supplies Koin with a CreateSupportShareUseCaseImpl, wiring in the auth service, preferences and
 * action service taken from the owning module.
 */
package com.pelvavio.safieviewer.domain.usecase

import app.repository.ActionService
import app.repository.AppPreferences
import app.repository.AuthService
import com.pelvavio.safieviewer.domain.usecase.impl.CreateSupportShareUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

/**
 * As a Function1 over ParameterList, an instance can be handed to Koin wherever a definition
 * lambda is expected.
 */
class CreateSupportShareUseCaseFactory(private val module: ModuleDefinition) : Function1<ParameterList,CreateSupportShareUseCase> {
	override fun invoke(scope: ParameterList): CreateSupportShareUseCase {
		// Each dependency is resolved from the module's context with empty parameters
		return CreateSupportShareUseCaseImpl(
			module.get<AuthService>(),
			module.get<AppPreferences>(),
			module.get<ActionService>()
		)
	}
}
