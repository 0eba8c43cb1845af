package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.FirmwareService
import com.pelvavio.safieviewer.domain.usecase.impl.FetchFirmwareUpdateInfoUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

/**
 * Builds a new FetchFirmwareUpdateInfoUseCaseImpl per invoke; the argument is not read.
 */
class FetchFirmwareUpdateInfoUseCaseFactory(private val module: ModuleDefinition) : Function1<ParameterList, FetchFirmwareUpdateInfoUseCase> {
    // Each dependency is looked up by its class from the module, with an empty name and no scope.
    override fun invoke(it: ParameterList): FetchFirmwareUpdateInfoUseCase {
        val authService = module.get<AuthService>()
        val appPreferences = module.get<AppPreferences>()
        // The cast throws ClassCastException if the module returns something other than a
        // FirmwareService.
        val firmwareService = module.get<FirmwareService>()
        // The constructor order is auth, preferences, then firmware service.
        return FetchFirmwareUpdateInfoUseCaseImpl(authService, appPreferences, firmwareService)
    }
}
