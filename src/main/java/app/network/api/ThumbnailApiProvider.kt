/*
 * Koin factory that ignores its parameters and creates a ThumbnailApi from the Retrofit instance
 * resolved in the module.
 */
package app.network.api

import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import retrofit2.Retrofit

class ThumbnailApiProvider(
    val scope: ModuleDefinition
): (ParameterList) -> ThumbnailApi {
    override fun invoke(parameters: ParameterList): ThumbnailApi {
        return scope.get<Retrofit>().create(ThumbnailApi::class.java)
    }
}
