/*
 * Koin factory that ignores its parameters and creates a CameraControlApi from the Retrofit
 * instance resolved in the module scope.
 */
package app.network.api

import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import retrofit2.Retrofit

class DeviceStatusApiProvider(
    val scope: ModuleDefinition
): (ParameterList) -> CameraControlApi {
    override fun invoke(parameters: ParameterList): CameraControlApi {
        return scope.get<Retrofit>().create(CameraControlApi::class.java)
    }
}
