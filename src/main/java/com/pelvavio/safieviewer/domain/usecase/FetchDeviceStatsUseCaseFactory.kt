package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.DeviceService
import app.repository.UserService
import com.pelvavio.safieviewer.domain.usecase.impl.FetchDeviceStatsUseCaseImpl
import k.a.a.a.g
import k.a.a.e.a
import k.a.a.e.b

/**
 * Builds a new FetchDeviceStatsUseCaseImpl each time it is invoked; the incoming argument is
 * ignored.
 */
class FetchDeviceStatsUseCaseFactory(private val module: k.a.d.a.a) : Function1<a, FetchDeviceStatsUseCase> {
    // Each dependency is looked up by its class from the module, with an empty name and no scope.
    override fun invoke(it: a): FetchDeviceStatsUseCase {
        // Each `as` cast throws ClassCastException if the module returns an object of another
        // type.
        val userService = module.f.a.c(g("", UserService::class, null, b.e)) as UserService
        val authService = module.f.a.c(g("", AuthService::class, null, b.e)) as AuthService
        val deviceService = module.f.a.c(g("", DeviceService::class, null, b.e)) as DeviceService
        val appPreferences = module.f.a.c(g("", AppPreferences::class, null, b.e)) as AppPreferences
        // Order matters here: user, auth, device, preferences. UserService comes first, unlike the
        // other factories.
        return FetchDeviceStatsUseCaseImpl(userService, authService, deviceService, appPreferences)
    }
}
