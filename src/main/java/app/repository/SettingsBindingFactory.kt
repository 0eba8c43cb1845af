/*
 * Supplies the TagService binding: DeviceTagApi and AppPreferences are looked up in the Koin scope
 * when the binding is resolved, then passed to DeviceTagRepositoryImpl.
 */
package app.repository

import app.data.repository.impl.DeviceTagRepositoryImpl
import app.network.api.DeviceTagApi
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

class SettingsBindingFactory(private val scope: ModuleDefinition) : (ParameterList) -> TagService {
    override fun invoke(it: ParameterList): TagService {
        val deviceTagApi = scope.get<DeviceTagApi>()
        val appPreferences = scope.get<AppPreferences>()
        return DeviceTagRepositoryImpl(deviceTagApi, appPreferences)
    }
}
