package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.ShareRepository
import com.pelvavio.safieviewer.domain.usecase.impl.DeleteShareUseCaseImpl
import k.a.a.a.g
import k.a.a.e.a
import k.a.a.e.b

/**
 * The same dependencies as the suspended-share factory, passed in the order auth, preferences,
 * repository.
 */
class DeleteShareUseCaseFactory(private val module: k.a.d.a.a) : Function1<a,DeleteShareUseCase> {
	/**
	 * The scope is never read; the lookups run per invocation and the casts throw if the resolved
	 * type differs.
	 */
	override fun invoke(scope: a): DeleteShareUseCase {
		// Each dependency is resolved from the module's context with empty parameters
		return DeleteShareUseCaseImpl(
			module.f.a.c(g("", AuthService::class, null, b.e)) as AuthService,
			module.f.a.c(g("", AppPreferences::class, null, b.e)) as AppPreferences,
			module.f.a.c(g("", ShareRepository::class, null, b.e)) as ShareRepository
		)
	}
}
