package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.ShareRepository
import com.pelvavio.safieviewer.domain.usecase.impl.DeleteShareSuspendedUseCaseImpl
import k.a.a.a.g
import k.a.a.e.a
import k.a.a.e.b

/**
 * The argument order AuthService, AppPreferences, ShareRepository must match
 * DeleteShareSuspendedUseCaseImpl.
 */
class DeleteShareSuspendedUseCaseFactory(private val module: k.a.d.a.a) : Function1<a,DeleteShareSuspendedUseCase> {
	/**
	 * The scope is ignored; every call resolves the three dependencies again and casts them,
	 * failing fast on a type mismatch.
	 */
	override fun invoke(scope: a): DeleteShareSuspendedUseCase {
		// Each dependency is resolved from the module's context with empty parameters
		return DeleteShareSuspendedUseCaseImpl(
			module.f.a.c(g("", AuthService::class, null, b.e)) as AuthService,
			module.f.a.c(g("", AppPreferences::class, null, b.e)) as AppPreferences,
			module.f.a.c(g("", ShareRepository::class, null, b.e)) as ShareRepository
		)
	}
}
