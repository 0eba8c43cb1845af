/*
 * Builds a SetScheduleUseCase for Koin from three dependencies fetched through the held module
 * definition.
 */
package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.ScheduleApi
import com.pelvavio.safieviewer.domain.usecase.impl.SetScheduleUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

class SetScheduleUseCaseDefinition(private val module: ModuleDefinition) : Function1<ParameterList, SetScheduleUseCase> {
    /**
     * Ignores the ParameterList. Each call returns a new instance constructed with AuthService,
     * AppPreferences and ScheduleApi, in that order.
     */
    override fun invoke(it: ParameterList): SetScheduleUseCase = SetScheduleUseCaseImpl(module.get<AuthService>(),
            module.get<AppPreferences>(),
            module.get<ScheduleApi>())
}
