/*
 * Koin factory that ignores its parameters and creates a ProviderApi from the Retrofit instance
 * resolved in the module.
 */
package app.network.api

import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import retrofit2.Retrofit

class ProviderApiProvider(
    val scope: ModuleDefinition
): (ParameterList) -> ProviderApi {
    override fun invoke(parameters: ParameterList): ProviderApi {
        return scope.get<Retrofit>().create(ProviderApi::class.java)
    }
}
