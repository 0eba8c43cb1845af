package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import com.pelvavio.safieviewer.domain.usecase.impl.RefreshAccessTokenUseCaseImpl
import k.a.a.a.g
import k.a.a.e.a
import k.a.a.e.b

/**
 * Builds a new RefreshAccessTokenUseCaseImpl from the auth service and preferences on each
 * invocation.
 */
class RefreshAccessTokenUseCaseFactory(private val module: k.a.d.a.a) : Function1<a,RefreshAccessTokenUseCase> {
	/**
	 * The scope is ignored; a wrong type from the lookup fails with ClassCastException at the
	 * cast, not later.
	 */
	override fun invoke(scope: a): RefreshAccessTokenUseCase {
		// Each dependency is resolved from the module's context with empty parameters
		return RefreshAccessTokenUseCaseImpl(
			module.f.a.c(g("", AuthService::class, null, b.e)) as AuthService,
			module.f.a.c(g("", AppPreferences::class, null, b.e)) as AppPreferences
		)
	}
}
