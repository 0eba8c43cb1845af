package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.TagService
import com.pelvavio.safieviewer.domain.usecase.impl.FetchTagListUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

/**
 * Builds a fresh FetchTagListUseCaseImpl on every invoke; the argument passed in is not read, so
 * every call resolves the same three dependencies.
 */
class FetchTagListUseCaseFactory(private val module: ModuleDefinition) : Function1<ParameterList, FetchTagListUseCase> {
    // Each dependency is looked up by its class from the module, with an empty name and no scope.
    override fun invoke(it: ParameterList): FetchTagListUseCase {
        val authService = module.get<AuthService>()
        val appPreferences = module.get<AppPreferences>()
        val tagService = module.get<TagService>()
        // Argument order must match the FetchTagListUseCaseImpl constructor: auth, preferences,
        // then tags.
        return FetchTagListUseCaseImpl(authService, appPreferences, tagService)
    }
}
