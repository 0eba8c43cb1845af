/*
 * Serves as a Koin factory for PostUserDeviceUseCase, drawing its dependencies from the stored
 * module definition.
 */
package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.UserService
import com.pelvavio.safieviewer.domain.usecase.impl.PostUserDeviceUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

class PostUserDeviceUseCaseDefinition(private val module: ModuleDefinition) : Function1<ParameterList, PostUserDeviceUseCase> {
    /**
     * Ignores the ParameterList. Every call constructs a fresh implementation from AuthService,
     * AppPreferences and UserService, passed positionally in that order.
     */
    override fun invoke(it: ParameterList): PostUserDeviceUseCase = PostUserDeviceUseCaseImpl(module.get<AuthService>(),
            module.get<AppPreferences>(),
            module.get<UserService>())
}
