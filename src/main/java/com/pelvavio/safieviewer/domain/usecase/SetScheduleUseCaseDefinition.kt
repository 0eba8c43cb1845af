package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.ScheduleApi
import com.pelvavio.safieviewer.domain.usecase.impl.SetScheduleUseCaseImpl
import k.a.a.a.g
import k.a.a.e.a
import k.a.a.e.b

/**
 * Factory for SetScheduleUseCase that resolves AuthService, AppPreferences and ScheduleApi from
 * the module on each invocation.
 */
class SetScheduleUseCaseDefinition(private val module: k.a.d.a.a) : Function1<a, SetScheduleUseCase> {
    /**
     * The parameter is ignored, and the arguments must stay in the order the constructor declares
     * them.
     */
    override fun invoke(it: a): SetScheduleUseCase = SetScheduleUseCaseImpl(module.f.a.c(g("", AuthService::class, null, b.e)) as AuthService,
            module.f.a.c(g("", AppPreferences::class, null, b.e)) as AppPreferences,
            module.f.a.c(g("", ScheduleApi::class, null, b.e)) as ScheduleApi)
}
