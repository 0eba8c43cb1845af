/*
 * Builds a DeleteDeviceTagUseCaseImpl on demand from the auth service, preferences and tag service
 * registered in the owning Koin module.
 */
package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.TagService
import com.pelvavio.safieviewer.domain.usecase.impl.DeleteDeviceTagUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

class DeleteDeviceTagUseCaseFactory(private val module: ModuleDefinition) : Function1<ParameterList,DeleteDeviceTagUseCase> {
	/**
	 * Each call returns a new instance, and because the arguments are positional their order must
	 * track the implementation's constructor.
	 */
	override fun invoke(scope: ParameterList): DeleteDeviceTagUseCase {
		// Each dependency is resolved from the module's context with empty parameters
		return DeleteDeviceTagUseCaseImpl(
			module.get<AuthService>(),
			module.get<AppPreferences>(),
			module.get<TagService>()
		)
	}
}
