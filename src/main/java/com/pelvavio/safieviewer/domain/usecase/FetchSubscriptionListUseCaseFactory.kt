package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.SubscriptionService
import com.pelvavio.safieviewer.domain.usecase.impl.FetchSubscriptionListUseCaseImpl
import k.a.a.a.g
import k.a.a.e.a
import k.a.a.e.b

/**
 * Builds a new FetchSubscriptionListUseCaseImpl per invoke. It resolves the same dependencies as
 * the subscription record factory.
 */
class FetchSubscriptionListUseCaseFactory(private val module: k.a.d.a.a) : Function1<a, FetchSubscriptionListUseCase> {
    // Each dependency is looked up by its class from the module, with an empty name and no scope.
    override fun invoke(it: a): FetchSubscriptionListUseCase {
        val authService = module.f.a.c(g("", AuthService::class, null, b.e)) as AuthService
        val appPreferences = module.f.a.c(g("", AppPreferences::class, null, b.e)) as AppPreferences
        val subscriptionService = module.f.a.c(g("", SubscriptionService::class, null, b.e)) as SubscriptionService
        // The constructor order is auth, preferences, then SubscriptionService.
        return FetchSubscriptionListUseCaseImpl(authService, appPreferences, subscriptionService)
    }
}
