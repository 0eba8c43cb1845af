/*
 * Koin factory that ignores its parameters and creates a DeviceApi from the Retrofit instance
 * resolved in the module.
 */
package app.network.api

import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import retrofit2.Retrofit

class DeviceApiProvider(
    val scope: ModuleDefinition
): (ParameterList) -> DeviceApi {
    override fun invoke(parameters: ParameterList): DeviceApi {
        return scope.get<Retrofit>().create(DeviceApi::class.java)
    }
}
