package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.ScheduleApi
import com.pelvavio.safieviewer.domain.usecase.impl.FetchScheduleUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

/**
 * Builds a new FetchScheduleUseCaseImpl per invoke; the argument passed in is unused.
 */
class FetchScheduleUseCaseFactory(private val module: ModuleDefinition) : Function1<ParameterList, FetchScheduleUseCase> {
    // Each dependency is looked up by its class from the module, with an empty name and no scope.
    override fun invoke(it: ParameterList): FetchScheduleUseCase {
        val authService = module.get<AuthService>()
        val appPreferences = module.get<AppPreferences>()
        val scheduleApi = module.get<ScheduleApi>()
        // The third argument is the ScheduleApi instance, after auth and preferences.
        return FetchScheduleUseCaseImpl(authService, appPreferences, scheduleApi)
    }
}
