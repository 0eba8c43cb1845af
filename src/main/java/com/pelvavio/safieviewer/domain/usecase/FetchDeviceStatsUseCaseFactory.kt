package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.DeviceService
import app.repository.UserService
import com.pelvavio.safieviewer.domain.usecase.impl.FetchDeviceStatsUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

/**
 * Builds a new FetchDeviceStatsUseCaseImpl each time it is invoked; the incoming argument is
 * ignored.
 */
class FetchDeviceStatsUseCaseFactory(private val module: ModuleDefinition) : Function1<ParameterList, FetchDeviceStatsUseCase> {
    // Each dependency is looked up by its class from the module, with an empty name and no scope.
    override fun invoke(it: ParameterList): FetchDeviceStatsUseCase {
        // Each `as` cast throws ClassCastException if the module returns an object of another
        // type.
        val userService = module.get<UserService>()
        val authService = module.get<AuthService>()
        val deviceService = module.get<DeviceService>()
        val appPreferences = module.get<AppPreferences>()
        // Order matters here: user, auth, device, preferences. UserService comes first, unlike the
        // other factories.
        return FetchDeviceStatsUseCaseImpl(userService, authService, deviceService, appPreferences)
    }
}
