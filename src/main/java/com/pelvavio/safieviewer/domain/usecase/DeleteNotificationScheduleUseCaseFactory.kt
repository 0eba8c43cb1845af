/*
 * Produces a DeleteNotificationScheduleUseCaseImpl by looking up the auth service, preferences and
 * notification service in the owning Koin module.
 */
package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.NotificationService
import com.pelvavio.safieviewer.domain.usecase.impl.DeleteNotificationScheduleUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

class DeleteNotificationScheduleUseCaseFactory(private val module: ModuleDefinition) : Function1<ParameterList,DeleteNotificationScheduleUseCase> {
	/**
	 * If any of the three types has no definition in Koin, the get call throws and no use case is
	 * created.
	 */
	override fun invoke(scope: ParameterList): DeleteNotificationScheduleUseCase {
		// Each dependency is resolved from the module's context with empty parameters
		return DeleteNotificationScheduleUseCaseImpl(
			module.get<AuthService>(),
			module.get<AppPreferences>(),
			module.get<NotificationService>()
		)
	}
}
