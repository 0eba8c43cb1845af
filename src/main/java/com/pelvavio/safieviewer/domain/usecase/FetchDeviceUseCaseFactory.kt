/*
 * Creates a FetchDeviceUseCaseImpl from the auth service, preferences and DeviceService found in
 * the owning Koin module.
 */
package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.DeviceService
import com.pelvavio.safieviewer.domain.usecase.impl.FetchDeviceUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

class FetchDeviceUseCaseFactory(private val module: ModuleDefinition) : Function1<ParameterList,FetchDeviceUseCase> {
	/**
	 * Each call yields a new FetchDeviceUseCaseImpl, and this method keeps no reference to
	 * instances it has already built.
	 */
	override fun invoke(scope: ParameterList): FetchDeviceUseCase {
		// Each dependency is resolved from the module's context with empty parameters
		return FetchDeviceUseCaseImpl(
			module.get<AuthService>(),
			module.get<AppPreferences>(),
			module.get<DeviceService>()
		)
	}
}
