package app.repository

import app.data.repository.impl.DeviceRepositoryImpl
import app.network.api.DeviceApi
import k.a.a.a.g

/**
 * Builds DeviceService as a DeviceRepositoryImpl from DeviceApi and the shared AppPreferences.
 */
class DetailBindingFactory(private val scope: k.a.d.a.a) : (k.a.a.e.a) -> DeviceService {
    override fun invoke(it: k.a.a.e.a): DeviceService {
        // The cast fails if DeviceApi is not registered in this scope.
        val deviceApi = scope.f.a.c(g("", DeviceApi::class, null, k.a.a.e.b.e)) as DeviceApi
        val appPreferences = scope.f.a.c(g("", AppPreferences::class, null, k.a.a.e.b.e)) as AppPreferences
        return DeviceRepositoryImpl(deviceApi, appPreferences)
    }
}
