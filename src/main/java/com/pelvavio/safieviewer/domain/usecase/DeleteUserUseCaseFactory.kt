package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.UserService
import com.pelvavio.safieviewer.domain.usecase.impl.DeleteUserUseCaseImpl
import k.a.a.a.g
import k.a.a.e.a
import k.a.a.e.b

/**
 * The order AuthService, AppPreferences, UserService must follow the DeleteUserUseCaseImpl
 * constructor.
 */
class DeleteUserUseCaseFactory(private val module: k.a.d.a.a) : Function1<a,DeleteUserUseCase> {
	/**
	 * The scope is unused; each call resolves fresh lookups, and a wrong type throws
	 * ClassCastException at the cast.
	 */
	override fun invoke(scope: a): DeleteUserUseCase {
		// Each dependency is resolved from the module's context with empty parameters
		return DeleteUserUseCaseImpl(
			module.f.a.c(g("", AuthService::class, null, b.e)) as AuthService,
			module.f.a.c(g("", AppPreferences::class, null, b.e)) as AppPreferences,
			module.f.a.c(g("", UserService::class, null, b.e)) as UserService
		)
	}
}
