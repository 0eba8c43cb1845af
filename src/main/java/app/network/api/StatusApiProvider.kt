/*
 * Koin factory that ignores its parameters and creates a UserApi from the Retrofit instance
 * resolved in the module.
 */
package app.network.api

import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import retrofit2.Retrofit

class StatusApiProvider(
    val scope: ModuleDefinition
): (ParameterList) -> UserApi {
    override fun invoke(parameters: ParameterList): UserApi {
        return scope.get<Retrofit>().create(UserApi::class.java)
    }
}
