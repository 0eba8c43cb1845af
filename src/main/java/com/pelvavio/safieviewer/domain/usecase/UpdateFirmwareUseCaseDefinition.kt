package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.FirmwareService
import com.pelvavio.safieviewer.domain.usecase.impl.UpdateFirmwareUseCaseImpl
import k.a.a.a.g
import k.a.a.e.a
import k.a.a.e.b

/**
 * Factory for UpdateFirmwareUseCase that resolves AuthService, AppPreferences and FirmwareService
 * from the module on each call.
 */
class UpdateFirmwareUseCaseDefinition(private val module: k.a.d.a.a) : Function1<a, UpdateFirmwareUseCase> {
    /**
     * The parameter is ignored, and the cast throws if a lookup yields an unexpected type.
     */
    override fun invoke(it: a): UpdateFirmwareUseCase = UpdateFirmwareUseCaseImpl(module.f.a.c(g("", AuthService::class, null, b.e)) as AuthService,
            module.f.a.c(g("", AppPreferences::class, null, b.e)) as AppPreferences,
            module.f.a.c(g("", FirmwareService::class, null, b.e)) as FirmwareService)
}
