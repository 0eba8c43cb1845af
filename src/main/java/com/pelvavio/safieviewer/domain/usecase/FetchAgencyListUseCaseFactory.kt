package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.UserService
import com.pelvavio.safieviewer.domain.usecase.impl.FetchAgencyListUseCaseImpl
import k.a.a.a.g
import k.a.a.e.a
import k.a.a.e.b

/**
 * The scope is ignored, and the dependencies are resolved per invocation and cast to their
 * declared types.
 */
class FetchAgencyListUseCaseFactory(private val module: k.a.d.a.a) : Function1<a,FetchAgencyListUseCase> {
	/**
	 * UserService comes before AppPreferences here, unlike the other factories; keep this order to
	 * match the implementation constructor.
	 */
	override fun invoke(scope: a): FetchAgencyListUseCase {
		// Each dependency is resolved from the module's context with empty parameters
		return FetchAgencyListUseCaseImpl(
			module.f.a.c(g("", AuthService::class, null, b.e)) as AuthService,
			module.f.a.c(g("", UserService::class, null, b.e)) as UserService,
			module.f.a.c(g("", AppPreferences::class, null, b.e)) as AppPreferences
		)
	}
}
