/*
 * Supplies the UserService binding: it resolves UserApi and the shared AppPreferences from the
 * Koin scope and returns a UserRepositoryImpl built from them.
 */
package app.repository

import app.data.repository.impl.UserRepositoryImpl
import app.network.api.UserApi
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

class ResponseBindingFactory(private val scope: ModuleDefinition) : (ParameterList) -> UserService {
    override fun invoke(it: ParameterList): UserService {
        val userApi = scope.get<UserApi>()
        val appPreferences = scope.get<AppPreferences>()
        return UserRepositoryImpl(userApi, appPreferences)
    }
}
