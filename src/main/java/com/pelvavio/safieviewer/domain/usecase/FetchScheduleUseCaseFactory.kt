package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.ScheduleApi
import com.pelvavio.safieviewer.domain.usecase.impl.FetchScheduleUseCaseImpl
import k.a.a.a.g
import k.a.a.e.a
import k.a.a.e.b

/**
 * Builds a new FetchScheduleUseCaseImpl per invoke; the argument passed in is unused.
 */
class FetchScheduleUseCaseFactory(private val module: k.a.d.a.a) : Function1<a, FetchScheduleUseCase> {
    // Each dependency is looked up by its class from the module, with an empty name and no scope.
    override fun invoke(it: a): FetchScheduleUseCase {
        val authService = module.f.a.c(g("", AuthService::class, null, b.e)) as AuthService
        val appPreferences = module.f.a.c(g("", AppPreferences::class, null, b.e)) as AppPreferences
        val scheduleApi = module.f.a.c(g("", ScheduleApi::class, null, b.e)) as ScheduleApi
        // The third argument is the ScheduleApi instance, after auth and preferences.
        return FetchScheduleUseCaseImpl(authService, appPreferences, scheduleApi)
    }
}
