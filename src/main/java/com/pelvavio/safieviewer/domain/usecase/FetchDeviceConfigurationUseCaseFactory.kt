/*
 * Creates a FetchDeviceConfigurationUseCaseImpl wired to the auth service, preferences and
 * DeviceService registered in the owning Koin module.
 */
package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.DeviceService
import com.pelvavio.safieviewer.domain.usecase.impl.FetchDeviceConfigurationUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

class FetchDeviceConfigurationUseCaseFactory(private val module: ModuleDefinition) : Function1<ParameterList,FetchDeviceConfigurationUseCase> {
	/**
	 * If the lookup for any of the three types fails, Koin's exception propagates out of invoke
	 * and the requester gets no use case.
	 */
	override fun invoke(scope: ParameterList): FetchDeviceConfigurationUseCase {
		// Each dependency is resolved from the module's context with empty parameters
		return FetchDeviceConfigurationUseCaseImpl(
			module.get<AuthService>(),
			module.get<AppPreferences>(),
			module.get<DeviceService>()
		)
	}
}
