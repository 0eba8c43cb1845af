/*
 * Creates an UpdateMovieClipNameUseCase for Koin from authentication, preferences and movie clip
 * access resolved through the held module.
 */
package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.MovieClipService
import com.pelvavio.safieviewer.domain.usecase.impl.UpdateMovieClipNameUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

class UpdateMovieClipNameUseCaseDefinition(private val module: ModuleDefinition) : Function1<ParameterList, UpdateMovieClipNameUseCase> {
    /**
     * Lookup parameters are ignored. Every call constructs a fresh implementation with
     * AuthService, AppPreferences and MovieClipService, passed in that order.
     */
    override fun invoke(it: ParameterList): UpdateMovieClipNameUseCase = UpdateMovieClipNameUseCaseImpl(module.get<AuthService>(),
            module.get<AppPreferences>(),
            module.get<MovieClipService>())
}
