/*
 * Koin factory that ignores its parameters and builds a DataApi from the Retrofit instance
 * resolved through the module.
 */
package app.network.api

import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import retrofit2.Retrofit

class DataApiProvider(
    val scope: ModuleDefinition
): (ParameterList) -> DataApi {
    override fun invoke(parameters: ParameterList): DataApi {
        return scope.get<Retrofit>().create(DataApi::class.java)
    }
}
