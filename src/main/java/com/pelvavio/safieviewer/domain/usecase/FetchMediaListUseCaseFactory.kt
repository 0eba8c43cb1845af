package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.VideoEventService
import com.pelvavio.safieviewer.domain.usecase.impl.FetchMediaListUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

/**
 * Builds a new FetchMediaListUseCaseImpl per invoke; the argument passed in is unused.
 */
class FetchMediaListUseCaseFactory(private val module: ModuleDefinition) : Function1<ParameterList, FetchMediaListUseCase> {
    // Each dependency is looked up by its class from the module, with an empty name and no scope.
    override fun invoke(it: ParameterList): FetchMediaListUseCase {
        // A failed `as` cast throws here, before any later lookup runs.
        val authService = module.get<AuthService>()
        val appPreferences = module.get<AppPreferences>()
        val videoEventService = module.get<VideoEventService>()
        // Media listing is served by VideoEventService, passed last after auth and preferences.
        return FetchMediaListUseCaseImpl(authService, appPreferences, videoEventService)
    }
}
