package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.UserService
import com.pelvavio.safieviewer.domain.usecase.impl.LoginUseCaseImpl
import k.a.a.a.g
import k.a.a.e.a
import k.a.a.e.b

/**
 * Arguments are passed in the order AuthService, AppPreferences, UserService, which must match the
 * LoginUseCaseImpl constructor.
 */
class LoginUseCaseFactory(private val module: k.a.d.a.a) : Function1<a,LoginUseCase> {
	/**
	 * The scope argument is never read; all three dependencies come from the module passed to the
	 * constructor, resolved again on every call.
	 */
	override fun invoke(scope: a): LoginUseCase {
		// Each dependency is resolved from the module's context with empty parameters
		return LoginUseCaseImpl(
			module.f.a.c(g("", AuthService::class, null, b.e)) as AuthService,
			module.f.a.c(g("", AppPreferences::class, null, b.e)) as AppPreferences,
			module.f.a.c(g("", UserService::class, null, b.e)) as UserService
		)
	}
}
