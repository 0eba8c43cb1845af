/*
 * Acts as a Koin factory for SetNotificationScheduleUseCase, resolving authentication, preferences
 * and notification access from the stored module.
 */
package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.NotificationService
import com.pelvavio.safieviewer.domain.usecase.impl.SetNotificationScheduleUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

class SetNotificationScheduleUseCaseDefinition(private val module: ModuleDefinition) : Function1<ParameterList, SetNotificationScheduleUseCase> {
    /**
     * Parameters supplied at lookup have no effect. Each call constructs a fresh implementation
     * from AuthService, AppPreferences and NotificationService, passed positionally.
     */
    override fun invoke(it: ParameterList): SetNotificationScheduleUseCase = SetNotificationScheduleUseCaseImpl(module.get<AuthService>(),
            module.get<AppPreferences>(),
            module.get<NotificationService>())
}
