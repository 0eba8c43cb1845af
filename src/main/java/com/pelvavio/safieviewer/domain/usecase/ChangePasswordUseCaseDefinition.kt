package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.UserService
import com.pelvavio.safieviewer.domain.usecase.impl.ChangePasswordUseCaseImpl
import k.a.a.a.g
import k.a.a.e.a
import k.a.a.e.b

/**
 * Factory that builds a ChangePasswordUseCase from AuthService, AppPreferences and UserService
 * resolved through the module.
 */
class ChangePasswordUseCaseDefinition(private val module: k.a.d.a.a) : Function1<a, ChangePasswordUseCase> {
    /**
     * The argument goes unused, and each cast fails at once if the module returns an unexpected
     * type.
     */
    override fun invoke(it: a): ChangePasswordUseCase = ChangePasswordUseCaseImpl(module.f.a.c(g("", AuthService::class, null, b.e)) as AuthService,
            module.f.a.c(g("", AppPreferences::class, null, b.e)) as AppPreferences,
            module.f.a.c(g("", UserService::class, null, b.e)) as UserService)
}
