package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.ThumbnailService
import com.pelvavio.safieviewer.domain.usecase.impl.FetchDeviceThumbnailUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

/**
 * Builds a new FetchDeviceThumbnailUseCaseImpl per invoke and never reads the argument it
 * receives.
 */
class FetchDeviceThumbnailUseCaseFactory(private val module: ModuleDefinition) : Function1<ParameterList, FetchDeviceThumbnailUseCase> {
    // Each dependency is looked up by its class from the module, with an empty name and no scope.
    override fun invoke(it: ParameterList): FetchDeviceThumbnailUseCase {
        val authService = module.get<AuthService>()
        val appPreferences = module.get<AppPreferences>()
        val thumbnailService = module.get<ThumbnailService>()
        // The constructor takes auth, preferences, then thumbnail service. Swapping these breaks
        // compilation only if their types differ.
        return FetchDeviceThumbnailUseCaseImpl(authService, appPreferences, thumbnailService)
    }
}
