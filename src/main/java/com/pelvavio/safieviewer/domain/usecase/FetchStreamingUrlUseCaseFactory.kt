/*
 * Builds the streaming-URL use case: when invoked, it ignores the parameter list, resolves four
 * services from the module it was given, and passes them to FetchStreamingUrlUseCaseImpl.
 */
package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.DeviceService
import app.repository.StreamingUrlService
import com.pelvavio.safieviewer.domain.usecase.impl.FetchStreamingUrlUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

class FetchStreamingUrlUseCaseFactory(private val module: ModuleDefinition) : Function1<ParameterList, FetchStreamingUrlUseCase> {
    // Each dependency is looked up by its class from the module, with an empty name and no scope.
    override fun invoke(it: ParameterList): FetchStreamingUrlUseCase {
        val authService = module.get<AuthService>()
        val appPreferences = module.get<AppPreferences>()
        val deviceService = module.get<DeviceService>()
        val thumbnailRetriever = module.get<StreamingUrlService>()
        // The streaming URL service held in thumbnailRetriever goes into the fourth constructor
        // position, after the device service.
        return FetchStreamingUrlUseCaseImpl(authService, appPreferences, deviceService, thumbnailRetriever)
    }
}
