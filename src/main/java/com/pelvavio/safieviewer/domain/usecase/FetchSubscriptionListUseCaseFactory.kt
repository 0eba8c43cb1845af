package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.SubscriptionService
import com.pelvavio.safieviewer.domain.usecase.impl.FetchSubscriptionListUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

/**
 * Builds a new FetchSubscriptionListUseCaseImpl per invoke. It resolves the same dependencies as
 * the subscription record factory.
 */
class FetchSubscriptionListUseCaseFactory(private val module: ModuleDefinition) : Function1<ParameterList, FetchSubscriptionListUseCase> {
    // Each dependency is looked up by its class from the module, with an empty name and no scope.
    override fun invoke(it: ParameterList): FetchSubscriptionListUseCase {
        val authService = module.get<AuthService>()
        val appPreferences = module.get<AppPreferences>()
        val subscriptionService = module.get<SubscriptionService>()
        // The constructor order is auth, preferences, then SubscriptionService.
        return FetchSubscriptionListUseCaseImpl(authService, appPreferences, subscriptionService)
    }
}
