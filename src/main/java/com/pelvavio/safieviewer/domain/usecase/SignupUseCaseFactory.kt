package com.pelvavio.safieviewer.domain.usecase

import app.repository.UserService
import com.pelvavio.safieviewer.domain.usecase.impl.SignupUseCaseImpl
import k.a.a.a.g
import k.a.a.e.a
import k.a.a.e.b

/**
 * Builds a new SignupUseCaseImpl per invoke. It needs only UserService and resolves no auth or
 * preferences.
 */
class SignupUseCaseFactory(private val module: k.a.d.a.a) : Function1<a, SignupUseCase> {
    // The dependency is looked up by its class from the module, with an empty name and no scope.
    override fun invoke(it: a): SignupUseCase {
        val userService = module.f.a.c(g("", UserService::class, null, b.e)) as UserService
        // The argument to invoke is unused.
        return SignupUseCaseImpl(userService)
    }
}
