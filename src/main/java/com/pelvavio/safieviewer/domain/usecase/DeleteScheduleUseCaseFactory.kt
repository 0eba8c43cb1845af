package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.ScheduleApi
import com.pelvavio.safieviewer.domain.usecase.impl.DeleteScheduleUseCaseImpl
import k.a.a.a.g
import k.a.a.e.a
import k.a.a.e.b

/**
 * Dependencies go in the order AuthService, AppPreferences, ScheduleApi, matching the
 * implementation constructor.
 */
class DeleteScheduleUseCaseFactory(private val module: k.a.d.a.a) : Function1<a,DeleteScheduleUseCase> {
	/**
	 * The scope is unused; a lookup returning another type fails immediately at the cast with
	 * ClassCastException.
	 */
	override fun invoke(scope: a): DeleteScheduleUseCase {
		// Each dependency is resolved from the module's context with empty parameters
		return DeleteScheduleUseCaseImpl(
			module.f.a.c(g("", AuthService::class, null, b.e)) as AuthService,
			module.f.a.c(g("", AppPreferences::class, null, b.e)) as AppPreferences,
			module.f.a.c(g("", ScheduleApi::class, null, b.e)) as ScheduleApi
		)
	}
}
