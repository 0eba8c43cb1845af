package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.MovieClipService
import com.pelvavio.safieviewer.domain.usecase.impl.DeleteMovieClipUseCaseImpl
import k.a.a.a.g
import k.a.a.e.a
import k.a.a.e.b

/**
 * Factory for DeleteMovieClipUseCase that pulls AuthService, AppPreferences and MovieClipService
 * from the module every time it runs.
 */
class DeleteMovieClipUseCaseDefinition(private val module: k.a.d.a.a) : Function1<a, DeleteMovieClipUseCase> {
    /**
     * The parameter is ignored, and any lookup of the wrong type throws at its cast.
     */
    override fun invoke(it: a): DeleteMovieClipUseCase = DeleteMovieClipUseCaseImpl(module.f.a.c(g("", AuthService::class, null, b.e)) as AuthService,
            module.f.a.c(g("", AppPreferences::class, null, b.e)) as AppPreferences,
            module.f.a.c(g("", MovieClipService::class, null, b.e)) as MovieClipService)
}
