package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.UserService
import com.pelvavio.safieviewer.domain.usecase.impl.SetUserVisitorsSettingsUseCaseImpl
import k.a.a.a.g
import k.a.a.e.a
import k.a.a.e.b

/**
 * Factory for SetUserVisitorsSettingsUseCase that resolves AuthService, AppPreferences and
 * UserService from the module on every call.
 */
class SetUserVisitorsSettingsUseCaseDefinition(private val module: k.a.d.a.a) : Function1<a, SetUserVisitorsSettingsUseCase> {
    /**
     * The parameter is ignored, and argument order must match the constructor, since each cast
     * only checks type.
     */
    override fun invoke(it: a): SetUserVisitorsSettingsUseCase = SetUserVisitorsSettingsUseCaseImpl(module.f.a.c(g("", AuthService::class, null, b.e)) as AuthService,
            module.f.a.c(g("", AppPreferences::class, null, b.e)) as AppPreferences,
            module.f.a.c(g("", UserService::class, null, b.e)) as UserService)
}
