/*
 * Serves as a Koin factory for UpdateFirmwareUseCase, resolving its three dependencies from the
 * stored module.
 */
package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.FirmwareService
import com.pelvavio.safieviewer.domain.usecase.impl.UpdateFirmwareUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

class UpdateFirmwareUseCaseDefinition(private val module: ModuleDefinition) : Function1<ParameterList, UpdateFirmwareUseCase> {
    /**
     * The ParameterList plays no part. Each call returns a new instance built with AuthService,
     * AppPreferences and FirmwareService, in that positional order.
     */
    override fun invoke(it: ParameterList): UpdateFirmwareUseCase = UpdateFirmwareUseCaseImpl(module.get<AuthService>(),
            module.get<AppPreferences>(),
            module.get<FirmwareService>())
}
