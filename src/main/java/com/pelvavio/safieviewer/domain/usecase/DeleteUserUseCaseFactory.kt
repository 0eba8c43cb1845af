/*
 * Builds a DeleteUserUseCaseImpl from the auth service, preferences and user service registered in
 * the owning Koin module.
 */
package com.pelvavio.safieviewer.domain.usecase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.UserService
import com.pelvavio.safieviewer.domain.usecase.impl.DeleteUserUseCaseImpl
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

/**
 * Because this class implements Function1 directly, it can be passed to Koin as a definition in
 * place of an inline lambda.
 */
class DeleteUserUseCaseFactory(private val module: ModuleDefinition) : Function1<ParameterList,DeleteUserUseCase> {
	override fun invoke(scope: ParameterList): DeleteUserUseCase {
		// Each dependency is resolved from the module's context with empty parameters
		return DeleteUserUseCaseImpl(
			module.get<AuthService>(),
			module.get<AppPreferences>(),
			module.get<UserService>()
		)
	}
}
