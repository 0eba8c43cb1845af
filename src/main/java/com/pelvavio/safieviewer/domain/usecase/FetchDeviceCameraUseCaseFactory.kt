/*
 * Supplies a FetchDeviceCameraUseCaseImpl built from the auth service, preferences and
 * DeviceService resolved from the owning Koin module.
 */
package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.DeviceService
import com.pelvavio.safieviewer.domain.usecase.impl.FetchDeviceCameraUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

class FetchDeviceCameraUseCaseFactory(private val module: ModuleDefinition) : Function1<ParameterList,FetchDeviceCameraUseCase> {
	/**
	 * Every invocation performs three fresh lookups and one construction, so this method reuses
	 * nothing from a previous call.
	 */
	override fun invoke(scope: ParameterList): FetchDeviceCameraUseCase {
		// Each dependency is resolved from the module's context with empty parameters
		return FetchDeviceCameraUseCaseImpl(
			module.get<AuthService>(),
			module.get<AppPreferences>(),
			module.get<DeviceService>()
		)
	}
}
