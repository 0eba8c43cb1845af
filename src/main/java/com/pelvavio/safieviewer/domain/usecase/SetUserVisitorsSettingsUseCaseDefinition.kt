/*
 * Produces a SetUserVisitorsSettingsUseCase for Koin, taking authentication, preferences and user
 * access from the held module definition.
 */
package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.UserService
import com.pelvavio.safieviewer.domain.usecase.impl.SetUserVisitorsSettingsUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

class SetUserVisitorsSettingsUseCaseDefinition(private val module: ModuleDefinition) : Function1<ParameterList, SetUserVisitorsSettingsUseCase> {
    /**
     * The ParameterList is ignored. Each call builds a new implementation from AuthService,
     * AppPreferences and UserService, supplied in that constructor order.
     */
    override fun invoke(it: ParameterList): SetUserVisitorsSettingsUseCase = SetUserVisitorsSettingsUseCaseImpl(module.get<AuthService>(),
            module.get<AppPreferences>(),
            module.get<UserService>())
}
