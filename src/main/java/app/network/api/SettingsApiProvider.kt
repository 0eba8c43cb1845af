/*
 * Koin factory that ignores its parameters and creates a ResetPasswordApi from the Retrofit
 * instance resolved in the module.
 */
package app.network.api

import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import retrofit2.Retrofit

class SettingsApiProvider(
    val scope: ModuleDefinition
): (ParameterList) -> ResetPasswordApi {
    override fun invoke(parameters: ParameterList): ResetPasswordApi {
        return scope.get<Retrofit>().create(ResetPasswordApi::class.java)
    }
}
