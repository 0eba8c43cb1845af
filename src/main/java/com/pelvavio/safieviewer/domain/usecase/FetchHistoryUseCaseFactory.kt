package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.HistoryService
import com.pelvavio.safieviewer.domain.usecase.impl.FetchHistoryUseCaseImpl
import k.a.a.a.g
import k.a.a.e.a
import k.a.a.e.b

/**
 * Builds a new FetchHistoryUseCaseImpl per invoke and ignores its argument.
 */
class FetchHistoryUseCaseFactory(private val module: k.a.d.a.a) : Function1<a, FetchHistoryUseCase> {
    // Each dependency is looked up by its class from the module, with an empty name and no scope.
    override fun invoke(it: a): FetchHistoryUseCase {
        val authService = module.f.a.c(g("", AuthService::class, null, b.e)) as AuthService
        val appPreferences = module.f.a.c(g("", AppPreferences::class, null, b.e)) as AppPreferences
        val historyService = module.f.a.c(g("", HistoryService::class, null, b.e)) as HistoryService
        // Auth and preferences come first and HistoryService last, the same order as the
        // constructor.
        return FetchHistoryUseCaseImpl(authService, appPreferences, historyService)
    }
}
