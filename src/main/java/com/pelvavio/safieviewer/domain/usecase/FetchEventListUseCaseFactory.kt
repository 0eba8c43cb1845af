package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.DeviceService
import app.repository.VideoEventService
import com.pelvavio.safieviewer.domain.usecase.impl.FetchEventListUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

/**
 * Builds a new FetchEventListUseCaseImpl per invoke and ignores its argument.
 */
class FetchEventListUseCaseFactory(private val module: ModuleDefinition) : Function1<ParameterList, FetchEventListUseCase> {
    // Each dependency is looked up by its class from the module, with an empty name and no scope.
    override fun invoke(it: ParameterList): FetchEventListUseCase {
        val authService = module.get<AuthService>()
        val appPreferences = module.get<AppPreferences>()
        val videoEventService = module.get<VideoEventService>()
        // DeviceService is resolved last because it is the constructor's fourth parameter.
        val deviceService = module.get<DeviceService>()
        // Order is auth, preferences, video events, devices, matching the constructor.
        return FetchEventListUseCaseImpl(authService, appPreferences, videoEventService, deviceService)
    }
}
