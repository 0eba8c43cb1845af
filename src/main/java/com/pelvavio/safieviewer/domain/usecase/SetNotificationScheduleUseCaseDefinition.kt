package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.NotificationService
import com.pelvavio.safieviewer.domain.usecase.impl.SetNotificationScheduleUseCaseImpl
import k.a.a.a.g
import k.a.a.e.a
import k.a.a.e.b

/**
 * Factory for SetNotificationScheduleUseCase that pulls AuthService, AppPreferences and
 * NotificationService from the module.
 */
class SetNotificationScheduleUseCaseDefinition(private val module: k.a.d.a.a) : Function1<a, SetNotificationScheduleUseCase> {
    /**
     * The parameter is unused, and a lookup that yields another type fails at the cast rather than
     * later.
     */
    override fun invoke(it: a): SetNotificationScheduleUseCase = SetNotificationScheduleUseCaseImpl(module.f.a.c(g("", AuthService::class, null, b.e)) as AuthService,
            module.f.a.c(g("", AppPreferences::class, null, b.e)) as AppPreferences,
            module.f.a.c(g("", NotificationService::class, null, b.e)) as NotificationService)
}
