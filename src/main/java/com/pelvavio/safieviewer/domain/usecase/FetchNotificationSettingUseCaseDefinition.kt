/*
 * Produces a FetchNotificationSettingUseCase for Koin, taking its dependencies from the module
 * definition passed at construction.
 */
package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.UserService
import com.pelvavio.safieviewer.domain.usecase.impl.FetchNotificationSettingUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

class FetchNotificationSettingUseCaseDefinition(private val module: ModuleDefinition) : Function1<ParameterList, FetchNotificationSettingUseCase> {
    /**
     * Parameters given at lookup are ignored. Each call builds a new implementation from
     * AuthService, AppPreferences and UserService, supplied in that positional order.
     */
    override fun invoke(it: ParameterList): FetchNotificationSettingUseCase = FetchNotificationSettingUseCaseImpl(module.get<AuthService>(),
            module.get<AppPreferences>(),
            module.get<UserService>())
}
