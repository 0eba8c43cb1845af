package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.SubscriptionService
import com.pelvavio.safieviewer.domain.usecase.impl.FetchSubscriptionRecordUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

/**
 * Builds a new FetchSubscriptionRecordUseCaseImpl per invoke and ignores its argument. Its
 * dependencies mirror the subscription list factory.
 */
class FetchSubscriptionRecordUseCaseFactory(private val module: ModuleDefinition) : Function1<ParameterList, FetchSubscriptionRecordUseCase> {
    // Each dependency is looked up by its class from the module, with an empty name and no scope.
    override fun invoke(it: ParameterList): FetchSubscriptionRecordUseCase {
        val authService = module.get<AuthService>()
        val appPreferences = module.get<AppPreferences>()
        val subscriptionService = module.get<SubscriptionService>()
        // Order is auth, preferences, then SubscriptionService, matching the constructor.
        return FetchSubscriptionRecordUseCaseImpl(authService, appPreferences, subscriptionService)
    }
}
