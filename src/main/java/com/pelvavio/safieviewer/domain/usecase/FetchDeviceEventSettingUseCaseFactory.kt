/*
 * Produces a FetchDeviceEventSettingUseCaseImpl from the auth service, preferences and
 * DeviceService available through the owning Koin module.
 */
package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.DeviceService
import com.pelvavio.safieviewer.domain.usecase.impl.FetchDeviceEventSettingUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

/**
 * The module passed at construction is the only source of dependencies, and the factory holds no
 * other state.
 */
class FetchDeviceEventSettingUseCaseFactory(private val module: ModuleDefinition) : Function1<ParameterList,FetchDeviceEventSettingUseCase> {
	override fun invoke(scope: ParameterList): FetchDeviceEventSettingUseCase {
		// Each dependency is resolved from the module's context with empty parameters
		return FetchDeviceEventSettingUseCaseImpl(
			module.get<AuthService>(),
			module.get<AppPreferences>(),
			module.get<DeviceService>()
		)
	}
}
