package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.SubscriptionService
import com.pelvavio.safieviewer.domain.usecase.impl.FetchSubscriptionRecordUseCaseImpl
import k.a.a.a.g
import k.a.a.e.a
import k.a.a.e.b

/**
 * Builds a new FetchSubscriptionRecordUseCaseImpl per invoke and ignores its argument. Its
 * dependencies mirror the subscription list factory.
 */
class FetchSubscriptionRecordUseCaseFactory(private val module: k.a.d.a.a) : Function1<a, FetchSubscriptionRecordUseCase> {
    // Each dependency is looked up by its class from the module, with an empty name and no scope.
    override fun invoke(it: a): FetchSubscriptionRecordUseCase {
        val authService = module.f.a.c(g("", AuthService::class, null, b.e)) as AuthService
        val appPreferences = module.f.a.c(g("", AppPreferences::class, null, b.e)) as AppPreferences
        val subscriptionService = module.f.a.c(g("", SubscriptionService::class, null, b.e)) as SubscriptionService
        // Order is auth, preferences, then SubscriptionService, matching the constructor.
        return FetchSubscriptionRecordUseCaseImpl(authService, appPreferences, subscriptionService)
    }
}
