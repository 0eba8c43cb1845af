package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.FirmwareService
import com.pelvavio.safieviewer.domain.usecase.impl.FetchFirmwareUpdateInfoUseCaseImpl
import k.a.a.a.g
import k.a.a.e.a
import k.a.a.e.b

/**
 * Builds a new FetchFirmwareUpdateInfoUseCaseImpl per invoke; the argument is not read.
 */
class FetchFirmwareUpdateInfoUseCaseFactory(private val module: k.a.d.a.a) : Function1<a, FetchFirmwareUpdateInfoUseCase> {
    // Each dependency is looked up by its class from the module, with an empty name and no scope.
    override fun invoke(it: a): FetchFirmwareUpdateInfoUseCase {
        val authService = module.f.a.c(g("", AuthService::class, null, b.e)) as AuthService
        val appPreferences = module.f.a.c(g("", AppPreferences::class, null, b.e)) as AppPreferences
        // The cast throws ClassCastException if the module returns something other than a
        // FirmwareService.
        val firmwareService = module.f.a.c(g("", FirmwareService::class, null, b.e)) as FirmwareService
        // The constructor order is auth, preferences, then firmware service.
        return FetchFirmwareUpdateInfoUseCaseImpl(authService, appPreferences, firmwareService)
    }
}
