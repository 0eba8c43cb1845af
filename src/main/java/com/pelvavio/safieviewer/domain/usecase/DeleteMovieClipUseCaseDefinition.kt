/*
 * Creates a DeleteMovieClipUseCase by resolving its three collaborators from the held Koin module
 * definition.
 */
package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.MovieClipService
import com.pelvavio.safieviewer.domain.usecase.impl.DeleteMovieClipUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

class DeleteMovieClipUseCaseDefinition(private val module: ModuleDefinition) : Function1<ParameterList, DeleteMovieClipUseCase> {
    /**
     * Ignores the ParameterList. Each call returns a new implementation holding AuthService,
     * AppPreferences and MovieClipService, passed in that order.
     */
    override fun invoke(it: ParameterList): DeleteMovieClipUseCase = DeleteMovieClipUseCaseImpl(module.get<AuthService>(),
            module.get<AppPreferences>(),
            module.get<MovieClipService>())
}
