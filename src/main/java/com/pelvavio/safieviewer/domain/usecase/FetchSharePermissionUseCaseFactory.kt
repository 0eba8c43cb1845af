package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.ShareRepository
import com.pelvavio.safieviewer.domain.usecase.impl.FetchSharePermissionUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

/**
 * Builds a new FetchSharePermissionUseCaseImpl per invoke. It uses the same three dependencies as
 * FetchSharedUserUseCaseFactory.
 */
class FetchSharePermissionUseCaseFactory(private val module: ModuleDefinition) : Function1<ParameterList, FetchSharePermissionUseCase> {
    // Each dependency is looked up by its class from the module, with an empty name and no scope.
    override fun invoke(it: ParameterList): FetchSharePermissionUseCase {
        val authService = module.get<AuthService>()
        val appPreferences = module.get<AppPreferences>()
        val shareRepository = module.get<ShareRepository>()
        // The argument order must match the constructor: auth, preferences, share repository.
        return FetchSharePermissionUseCaseImpl(authService, appPreferences, shareRepository)
    }
}
