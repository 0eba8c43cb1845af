/*
 * Koin factory that ignores its parameters and creates a LoginHistoryApi from the Retrofit
 * instance resolved in the module.
 */
package app.network.api

import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import retrofit2.Retrofit

class LoginHistoryApiProvider(
    val scope: ModuleDefinition
): (ParameterList) -> LoginHistoryApi {
    override fun invoke(parameters: ParameterList): LoginHistoryApi {
        return scope.get<Retrofit>().create(LoginHistoryApi::class.java)
    }
}
