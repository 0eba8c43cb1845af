package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.DeviceService
import com.pelvavio.safieviewer.domain.usecase.impl.FetchDeviceResourceUseCaseImpl
import k.a.a.a.g
import k.a.a.e.a
import k.a.a.e.b

/**
 * Factory for FetchDeviceResourceUseCase that pulls AuthService, AppPreferences and DeviceService
 * from the module on each invocation.
 */
class FetchDeviceResourceUseCaseDefinition(private val module: k.a.d.a.a) : Function1<a, FetchDeviceResourceUseCase> {
    /**
     * The argument goes unused, and a lookup result of another type fails at its cast.
     */
    override fun invoke(it: a): FetchDeviceResourceUseCase = FetchDeviceResourceUseCaseImpl(module.f.a.c(g("", AuthService::class, null, b.e)) as AuthService,
            module.f.a.c(g("", AppPreferences::class, null, b.e)) as AppPreferences,
            module.f.a.c(g("", DeviceService::class, null, b.e)) as DeviceService)
}
