/*
 * Supplies the AuthService binding by resolving AuthApi from the Koin scope and returning a
 * UserAuthRepositoryImpl built on it, without reading the parameter list.
 */
package app.repository

import app.data.repository.impl.UserAuthRepositoryImpl
import app.network.api.AuthApi
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

class AuthBindingFactory(private val scope: ModuleDefinition) : (ParameterList) -> AuthService {
    override fun invoke(it: ParameterList): AuthService {
        val authApi = scope.get<AuthApi>()
        return UserAuthRepositoryImpl(authApi)
    }
}
