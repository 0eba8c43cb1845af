/*
 * Assembles a FetchDeviceSettingUseCaseImpl using the auth service, preferences and DeviceService
 * resolved from the owning Koin module.
 */
package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.DeviceService
import com.pelvavio.safieviewer.domain.usecase.impl.FetchDeviceSettingUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

/**
 * Because it is typed as a Function1 of ParameterList, it can be registered with Koin exactly like
 * a definition block.
 */
class FetchDeviceSettingUseCaseFactory(private val module: ModuleDefinition) : Function1<ParameterList,FetchDeviceSettingUseCase> {
	override fun invoke(scope: ParameterList): FetchDeviceSettingUseCase {
		// Each dependency is resolved from the module's context with empty parameters
		return FetchDeviceSettingUseCaseImpl(
			module.get<AuthService>(),
			module.get<AppPreferences>(),
			module.get<DeviceService>()
		)
	}
}
