package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.NameUpdater
import com.pelvavio.safieviewer.domain.usecase.impl.FetchEventThumbnailUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

/**
 * Builds a new FetchEventThumbnailUseCaseImpl per invoke and ignores its argument.
 */
class FetchEventThumbnailUseCaseFactory(private val module: ModuleDefinition) : Function1<ParameterList, FetchEventThumbnailUseCase> {
    // Each dependency is looked up by its class from the module, with an empty name and no scope.
    override fun invoke(it: ParameterList): FetchEventThumbnailUseCase {
        val authService = module.get<AuthService>()
        val appPreferences = module.get<AppPreferences>()
        // The NameUpdater instance is held as thumbnailRetriever and passed as the third
        // constructor argument.
        val thumbnailRetriever = module.get<NameUpdater>()
        // Order is auth, preferences, then the NameUpdater value.
        return FetchEventThumbnailUseCaseImpl(authService, appPreferences, thumbnailRetriever)
    }
}
