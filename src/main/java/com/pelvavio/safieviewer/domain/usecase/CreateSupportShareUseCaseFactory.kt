package com.pelvavio.safieviewer.domain.usecase

import app.repository.ActionService
import app.repository.AppPreferences
import app.repository.AuthService
import com.pelvavio.safieviewer.domain.usecase.impl.CreateSupportShareUseCaseImpl
import k.a.a.a.g
import k.a.a.e.a
import k.a.a.e.b

/**
 * The order AuthService, AppPreferences, ActionService must follow the implementation's
 * constructor parameters.
 */
class CreateSupportShareUseCaseFactory(private val module: k.a.d.a.a) : Function1<a,CreateSupportShareUseCase> {
	/**
	 * The scope is unused; each lookup happens per call, and the casts throw ClassCastException if
	 * the resolved object has another type.
	 */
	override fun invoke(scope: a): CreateSupportShareUseCase {
		// Each dependency is resolved from the module's context with empty parameters
		return CreateSupportShareUseCaseImpl(
			module.f.a.c(g("", AuthService::class, null, b.e)) as AuthService,
			module.f.a.c(g("", AppPreferences::class, null, b.e)) as AppPreferences,
			module.f.a.c(g("", ActionService::class, null, b.e)) as ActionService
		)
	}
}
