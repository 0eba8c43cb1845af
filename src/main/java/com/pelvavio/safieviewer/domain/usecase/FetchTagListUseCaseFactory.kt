package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.TagService
import com.pelvavio.safieviewer.domain.usecase.impl.FetchTagListUseCaseImpl
import k.a.a.a.g
import k.a.a.e.a
import k.a.a.e.b

/**
 * Builds a fresh FetchTagListUseCaseImpl on every invoke; the argument passed in is not read, so
 * every call resolves the same three dependencies.
 */
class FetchTagListUseCaseFactory(private val module: k.a.d.a.a) : Function1<a, FetchTagListUseCase> {
    // Each dependency is looked up by its class from the module, with an empty name and no scope.
    override fun invoke(it: a): FetchTagListUseCase {
        val authService = module.f.a.c(g("", AuthService::class, null, b.e)) as AuthService
        val appPreferences = module.f.a.c(g("", AppPreferences::class, null, b.e)) as AppPreferences
        val tagService = module.f.a.c(g("", TagService::class, null, b.e)) as TagService
        // Argument order must match the FetchTagListUseCaseImpl constructor: auth, preferences,
        // then tags.
        return FetchTagListUseCaseImpl(authService, appPreferences, tagService)
    }
}
