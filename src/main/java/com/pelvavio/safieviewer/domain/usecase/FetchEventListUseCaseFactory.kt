package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.DeviceService
import app.repository.VideoEventService
import com.pelvavio.safieviewer.domain.usecase.impl.FetchEventListUseCaseImpl
import k.a.a.a.g
import k.a.a.e.a
import k.a.a.e.b

/**
 * Builds a new FetchEventListUseCaseImpl per invoke and ignores its argument.
 */
class FetchEventListUseCaseFactory(private val module: k.a.d.a.a) : Function1<a, FetchEventListUseCase> {
    // Each dependency is looked up by its class from the module, with an empty name and no scope.
    override fun invoke(it: a): FetchEventListUseCase {
        val authService = module.f.a.c(g("", AuthService::class, null, b.e)) as AuthService
        val appPreferences = module.f.a.c(g("", AppPreferences::class, null, b.e)) as AppPreferences
        val videoEventService = module.f.a.c(g("", VideoEventService::class, null, b.e)) as VideoEventService
        // DeviceService is resolved last because it is the constructor's fourth parameter.
        val deviceService = module.f.a.c(g("", DeviceService::class, null, b.e)) as DeviceService
        // Order is auth, preferences, video events, devices, matching the constructor.
        return FetchEventListUseCaseImpl(authService, appPreferences, videoEventService, deviceService)
    }
}
