package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.NotificationService
import com.pelvavio.safieviewer.domain.usecase.impl.DeleteNotificationScheduleUseCaseImpl
import k.a.a.a.g
import k.a.a.e.a
import k.a.a.e.b

/**
 * The constructor order is AuthService, AppPreferences, NotificationService; reordering breaks
 * compilation or wiring.
 */
class DeleteNotificationScheduleUseCaseFactory(private val module: k.a.d.a.a) : Function1<a,DeleteNotificationScheduleUseCase> {
	/**
	 * The scope argument is ignored; the three services are resolved per call and cast, throwing
	 * ClassCastException on a type mismatch.
	 */
	override fun invoke(scope: a): DeleteNotificationScheduleUseCase {
		// Each dependency is resolved from the module's context with empty parameters
		return DeleteNotificationScheduleUseCaseImpl(
			module.f.a.c(g("", AuthService::class, null, b.e)) as AuthService,
			module.f.a.c(g("", AppPreferences::class, null, b.e)) as AppPreferences,
			module.f.a.c(g("", NotificationService::class, null, b.e)) as NotificationService
		)
	}
}
