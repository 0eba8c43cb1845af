/*
 * Builds a ChangePasswordUseCase for Koin by asking the held module for three dependencies and
 * passing them to the implementation constructor.
 */
package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.UserService
import com.pelvavio.safieviewer.domain.usecase.impl.ChangePasswordUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

class ChangePasswordUseCaseDefinition(private val module: ModuleDefinition) : Function1<ParameterList, ChangePasswordUseCase> {
    /**
     * The ParameterList is ignored. Each call builds a new instance with AuthService,
     * AppPreferences and UserService, in that order.
     */
    override fun invoke(it: ParameterList): ChangePasswordUseCase = ChangePasswordUseCaseImpl(module.get<AuthService>(),
            module.get<AppPreferences>(),
            module.get<UserService>())
}
