/*
 * Supplies the PostService binding by resolving CameraControlApi and AppPreferences from the Koin
 * scope and wrapping them in ControlRepositoryImpl; invoke does not read its parameters.
 */
package app.repository

import app.data.repository.impl.ControlRepositoryImpl
import app.network.api.CameraControlApi
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

class ProviderBindingFactory(private val scope: ModuleDefinition) : (ParameterList) -> PostService {
    override fun invoke(it: ParameterList): PostService {
        val cameraControlApi = scope.get<CameraControlApi>()
        val appPreferences = scope.get<AppPreferences>()
        return ControlRepositoryImpl(cameraControlApi, appPreferences)
    }
}
