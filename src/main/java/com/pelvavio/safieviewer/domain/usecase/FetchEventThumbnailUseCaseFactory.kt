package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.NameUpdater
import com.pelvavio.safieviewer.domain.usecase.impl.FetchEventThumbnailUseCaseImpl
import k.a.a.a.g
import k.a.a.e.a
import k.a.a.e.b

/**
 * Builds a new FetchEventThumbnailUseCaseImpl per invoke and ignores its argument.
 */
class FetchEventThumbnailUseCaseFactory(private val module: k.a.d.a.a) : Function1<a, FetchEventThumbnailUseCase> {
    // Each dependency is looked up by its class from the module, with an empty name and no scope.
    override fun invoke(it: a): FetchEventThumbnailUseCase {
        val authService = module.f.a.c(g("", AuthService::class, null, b.e)) as AuthService
        val appPreferences = module.f.a.c(g("", AppPreferences::class, null, b.e)) as AppPreferences
        // The NameUpdater instance is held as thumbnailRetriever and passed as the third
        // constructor argument.
        val thumbnailRetriever = module.f.a.c(g("", NameUpdater::class, null, b.e)) as NameUpdater
        // Order is auth, preferences, then the NameUpdater value.
        return FetchEventThumbnailUseCaseImpl(authService, appPreferences, thumbnailRetriever)
    }
}
