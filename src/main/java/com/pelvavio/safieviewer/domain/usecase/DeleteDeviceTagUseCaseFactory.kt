package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.TagService
import com.pelvavio.safieviewer.domain.usecase.impl.DeleteDeviceTagUseCaseImpl
import k.a.a.a.g
import k.a.a.e.a
import k.a.a.e.b

/**
 * Arguments follow the implementation's constructor: AuthService, then AppPreferences, then
 * TagService.
 */
class DeleteDeviceTagUseCaseFactory(private val module: k.a.d.a.a) : Function1<a,DeleteDeviceTagUseCase> {
	/**
	 * The scope is unused; each dependency is looked up anew on every invocation, and a mismatched
	 * type throws at the cast.
	 */
	override fun invoke(scope: a): DeleteDeviceTagUseCase {
		// Each dependency is resolved from the module's context with empty parameters
		return DeleteDeviceTagUseCaseImpl(
			module.f.a.c(g("", AuthService::class, null, b.e)) as AuthService,
			module.f.a.c(g("", AppPreferences::class, null, b.e)) as AppPreferences,
			module.f.a.c(g("", TagService::class, null, b.e)) as TagService
		)
	}
}
