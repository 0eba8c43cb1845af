package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.ShareRepository
import com.pelvavio.safieviewer.domain.usecase.impl.FetchSharedUserUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

/**
 * Builds a new FetchSharedUserUseCaseImpl per invoke. It resolves ShareRepository, which
 * FetchSharePermissionUseCaseFactory resolves as well.
 */
class FetchSharedUserUseCaseFactory(private val module: ModuleDefinition) : Function1<ParameterList, FetchSharedUserUseCase> {
    // Each dependency is looked up by its class from the module, with an empty name and no scope.
    override fun invoke(it: ParameterList): FetchSharedUserUseCase {
        val authService = module.get<AuthService>()
        val appPreferences = module.get<AppPreferences>()
        val shareRepository = module.get<ShareRepository>()
        // Order is auth, preferences, then the share repository.
        return FetchSharedUserUseCaseImpl(authService, appPreferences, shareRepository)
    }
}
