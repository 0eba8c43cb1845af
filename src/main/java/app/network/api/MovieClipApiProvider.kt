/*
 * Koin factory that ignores its parameters and creates a MovieClipApi from the Retrofit instance
 * resolved in the module.
 */
package app.network.api

import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import retrofit2.Retrofit

class MovieClipApiProvider(
    val scope: ModuleDefinition
): (ParameterList) -> MovieClipApi {
    override fun invoke(parameters: ParameterList): MovieClipApi {
        return scope.get<Retrofit>().create(MovieClipApi::class.java)
    }
}
