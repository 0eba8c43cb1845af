/*
 * Builds a FetchDeviceListUseCaseImpl from the auth service, preferences and DeviceService held by
 * the owning Koin module.
 */
package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.DeviceService
import com.pelvavio.safieviewer.domain.usecase.impl.FetchDeviceListUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

class FetchDeviceListUseCaseFactory(private val module: ModuleDefinition) : Function1<ParameterList,FetchDeviceListUseCase> {
	/**
	 * The arguments are positional, with auth first, preferences second and the device service
	 * third, matching the implementation's constructor.
	 */
	override fun invoke(scope: ParameterList): FetchDeviceListUseCase {
		// Each dependency is resolved from the module's context with empty parameters
		return FetchDeviceListUseCaseImpl(
			module.get<AuthService>(),
			module.get<AppPreferences>(),
			module.get<DeviceService>()
		)
	}
}
