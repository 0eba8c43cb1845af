package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.MovieClipService
import com.pelvavio.safieviewer.domain.usecase.impl.UpdateMovieClipNameUseCaseImpl
import k.a.a.a.g
import k.a.a.e.a
import k.a.a.e.b

/**
 * Factory for UpdateMovieClipNameUseCase that resolves AuthService, AppPreferences and
 * MovieClipService from the module on each call.
 */
class UpdateMovieClipNameUseCaseDefinition(private val module: k.a.d.a.a) : Function1<a, UpdateMovieClipNameUseCase> {
    /**
     * The argument goes unused, and the three lookups must match the constructor's parameter
     * order.
     */
    override fun invoke(it: a): UpdateMovieClipNameUseCase = UpdateMovieClipNameUseCaseImpl(module.f.a.c(g("", AuthService::class, null, b.e)) as AuthService,
            module.f.a.c(g("", AppPreferences::class, null, b.e)) as AppPreferences,
            module.f.a.c(g("", MovieClipService::class, null, b.e)) as MovieClipService)
}
