/*
 * Creates a DeleteScheduleUseCaseImpl whose dependencies are the auth service, preferences and
 * ScheduleApi held by the owning Koin module.
 */
package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.ScheduleApi
import com.pelvavio.safieviewer.domain.usecase.impl.DeleteScheduleUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

/**
 * The module reference is kept for the factory's lifetime, so each invocation looks its
 * dependencies up again instead of capturing them once.
 */
class DeleteScheduleUseCaseFactory(private val module: ModuleDefinition) : Function1<ParameterList,DeleteScheduleUseCase> {
	override fun invoke(scope: ParameterList): DeleteScheduleUseCase {
		// Each dependency is resolved from the module's context with empty parameters
		return DeleteScheduleUseCaseImpl(
			module.get<AuthService>(),
			module.get<AppPreferences>(),
			module.get<ScheduleApi>()
		)
	}
}
