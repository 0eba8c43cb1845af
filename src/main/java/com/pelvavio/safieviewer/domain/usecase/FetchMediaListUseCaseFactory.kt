package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.VideoEventService
import com.pelvavio.safieviewer.domain.usecase.impl.FetchMediaListUseCaseImpl
import k.a.a.a.g
import k.a.a.e.a
import k.a.a.e.b

/**
 * Builds a new FetchMediaListUseCaseImpl per invoke; the argument passed in is unused.
 */
class FetchMediaListUseCaseFactory(private val module: k.a.d.a.a) : Function1<a, FetchMediaListUseCase> {
    // Each dependency is looked up by its class from the module, with an empty name and no scope.
    override fun invoke(it: a): FetchMediaListUseCase {
        // A failed `as` cast throws here, before any later lookup runs.
        val authService = module.f.a.c(g("", AuthService::class, null, b.e)) as AuthService
        val appPreferences = module.f.a.c(g("", AppPreferences::class, null, b.e)) as AppPreferences
        val videoEventService = module.f.a.c(g("", VideoEventService::class, null, b.e)) as VideoEventService
        // Media listing is served by VideoEventService, passed last after auth and preferences.
        return FetchMediaListUseCaseImpl(authService, appPreferences, videoEventService)
    }
}
