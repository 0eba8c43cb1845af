package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.ThumbnailService
import com.pelvavio.safieviewer.domain.usecase.impl.FetchDeviceThumbnailUseCaseImpl
import k.a.a.a.g
import k.a.a.e.a
import k.a.a.e.b

/**
 * Builds a new FetchDeviceThumbnailUseCaseImpl per invoke and never reads the argument it
 * receives.
 */
class FetchDeviceThumbnailUseCaseFactory(private val module: k.a.d.a.a) : Function1<a, FetchDeviceThumbnailUseCase> {
    // Each dependency is looked up by its class from the module, with an empty name and no scope.
    override fun invoke(it: a): FetchDeviceThumbnailUseCase {
        val authService = module.f.a.c(g("", AuthService::class, null, b.e)) as AuthService
        val appPreferences = module.f.a.c(g("", AppPreferences::class, null, b.e)) as AppPreferences
        val thumbnailService = module.f.a.c(g("", ThumbnailService::class, null, b.e)) as ThumbnailService
        // The constructor takes auth, preferences, then thumbnail service. Swapping these breaks
        // compilation only if their types differ.
        return FetchDeviceThumbnailUseCaseImpl(authService, appPreferences, thumbnailService)
    }
}
