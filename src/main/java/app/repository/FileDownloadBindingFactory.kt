package app.repository

import app.data.repository.impl.FirmwareRepositoryImpl
import app.network.api.FirmwareApi
import k.a.a.a.g

/**
 * Builds FirmwareService from FirmwareApi and AppPreferences, both resolved from the module scope.
 */
class FileDownloadBindingFactory(private val scope: k.a.d.a.a) : (k.a.a.e.a) -> FirmwareService {
    override fun invoke(it: k.a.a.e.a): FirmwareService {
        // A missing FirmwareApi registration makes this resolve or cast fail when the binding is
        // first requested.
        val firmwareApi = scope.f.a.c(g("", FirmwareApi::class, null, k.a.a.e.b.e)) as FirmwareApi
        val appPreferences = scope.f.a.c(g("", AppPreferences::class, null, k.a.a.e.b.e)) as AppPreferences
        return FirmwareRepositoryImpl(firmwareApi, appPreferences)
    }
}
