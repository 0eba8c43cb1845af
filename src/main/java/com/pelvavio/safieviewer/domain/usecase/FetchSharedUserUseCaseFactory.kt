package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.ShareRepository
import com.pelvavio.safieviewer.domain.usecase.impl.FetchSharedUserUseCaseImpl
import k.a.a.a.g
import k.a.a.e.a
import k.a.a.e.b

/**
 * Builds a new FetchSharedUserUseCaseImpl per invoke. It resolves ShareRepository, which
 * FetchSharePermissionUseCaseFactory resolves as well.
 */
class FetchSharedUserUseCaseFactory(private val module: k.a.d.a.a) : Function1<a, FetchSharedUserUseCase> {
    // Each dependency is looked up by its class from the module, with an empty name and no scope.
    override fun invoke(it: a): FetchSharedUserUseCase {
        val authService = module.f.a.c(g("", AuthService::class, null, b.e)) as AuthService
        val appPreferences = module.f.a.c(g("", AppPreferences::class, null, b.e)) as AppPreferences
        val shareRepository = module.f.a.c(g("", ShareRepository::class, null, b.e)) as ShareRepository
        // Order is auth, preferences, then the share repository.
        return FetchSharedUserUseCaseImpl(authService, appPreferences, shareRepository)
    }
}
