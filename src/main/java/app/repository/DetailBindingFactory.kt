/*
 * Supplies the DeviceService binding: it fetches DeviceApi and the shared AppPreferences from the
 * Koin scope when the binding is resolved and returns a DeviceRepositoryImpl built from them.
 */
package app.repository

import app.data.repository.impl.DeviceRepositoryImpl
import app.network.api.DeviceApi
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

class DetailBindingFactory(private val scope: ModuleDefinition) : (ParameterList) -> DeviceService {
    override fun invoke(it: ParameterList): DeviceService {
        val deviceApi = scope.get<DeviceApi>()
        val appPreferences = scope.get<AppPreferences>()
        return DeviceRepositoryImpl(deviceApi, appPreferences)
    }
}
