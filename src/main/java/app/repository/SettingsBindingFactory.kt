package app.repository

import app.data.repository.impl.DeviceTagRepositoryImpl
import app.network.api.DeviceTagApi
import k.a.a.a.g

/**
 * Builds TagService from DeviceTagApi and AppPreferences, both resolved from the module scope.
 */
class SettingsBindingFactory(private val scope: k.a.d.a.a) : (k.a.a.e.a) -> TagService {
    override fun invoke(it: k.a.a.e.a): TagService {
        // A missing DeviceTagApi registration makes this resolve or cast fail on first use.
        val deviceTagApi = scope.f.a.c(g("", DeviceTagApi::class, null, k.a.a.e.b.e)) as DeviceTagApi
        val appPreferences = scope.f.a.c(g("", AppPreferences::class, null, k.a.a.e.b.e)) as AppPreferences
        return DeviceTagRepositoryImpl(deviceTagApi, appPreferences)
    }
}
