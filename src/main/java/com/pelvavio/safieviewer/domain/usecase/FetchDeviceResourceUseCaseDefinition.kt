/*
 * Acts as a Koin factory for FetchDeviceResourceUseCase, resolving authentication, preferences and
 * device access from the held module.
 */
package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.DeviceService
import com.pelvavio.safieviewer.domain.usecase.impl.FetchDeviceResourceUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

class FetchDeviceResourceUseCaseDefinition(private val module: ModuleDefinition) : Function1<ParameterList, FetchDeviceResourceUseCase> {
    /**
     * The ParameterList plays no part. Each call constructs a fresh instance with AuthService,
     * AppPreferences and DeviceService as its positional constructor arguments.
     */
    override fun invoke(it: ParameterList): FetchDeviceResourceUseCase = FetchDeviceResourceUseCaseImpl(module.get<AuthService>(),
            module.get<AppPreferences>(),
            module.get<DeviceService>())
}
