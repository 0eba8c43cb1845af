/*
 * Koin factory that ignores its parameters and creates an InstallationApi from the Retrofit
 * instance resolved in the module.
 */
package app.network.api

import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import retrofit2.Retrofit

class InstallationApiProvider(
    val scope: ModuleDefinition
): (ParameterList) -> InstallationApi {
    override fun invoke(parameters: ParameterList): InstallationApi {
        return scope.get<Retrofit>().create(InstallationApi::class.java)
    }
}
