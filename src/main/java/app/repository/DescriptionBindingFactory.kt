/*
 * Supplies the PtzApi binding by resolving CameraControlApi and AppPreferences from the Koin scope
 * and wrapping them in PTZRepositoryImpl; ProviderBindingFactory uses the same two dependencies.
 */
package app.repository

import app.data.repository.impl.PTZRepositoryImpl
import app.network.api.CameraControlApi
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

class DescriptionBindingFactory(private val scope: ModuleDefinition) : (ParameterList) -> PtzApi {
    override fun invoke(it: ParameterList): PtzApi {
        val cameraControlApi = scope.get<CameraControlApi>()
        val appPreferences = scope.get<AppPreferences>()
        return PTZRepositoryImpl(cameraControlApi, appPreferences)
    }
}
