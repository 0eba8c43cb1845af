package com.pelvavio.safieviewer.domain.usecase

import app.repository.UserService
import com.pelvavio.safieviewer.domain.usecase.impl.SignupUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

/**
 * Builds a new SignupUseCaseImpl per invoke. It needs only UserService and resolves no auth or
 * preferences.
 */
class SignupUseCaseFactory(private val module: ModuleDefinition) : Function1<ParameterList, SignupUseCase> {
    // The dependency is looked up by its class from the module, with an empty name and no scope.
    override fun invoke(it: ParameterList): SignupUseCase {
        val userService = module.get<UserService>()
        // The argument to invoke is unused.
        return SignupUseCaseImpl(userService)
    }
}
