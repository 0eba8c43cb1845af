/*
 * Supplies the FirmwareService binding by resolving FirmwareApi and AppPreferences from the Koin
 * scope and returning a FirmwareRepositoryImpl over them; the parameter list goes unread.
 */
package app.repository

import app.data.repository.impl.FirmwareRepositoryImpl
import app.network.api.FirmwareApi
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

class FileDownloadBindingFactory(private val scope: ModuleDefinition) : (ParameterList) -> FirmwareService {
    override fun invoke(it: ParameterList): FirmwareService {
        val firmwareApi = scope.get<FirmwareApi>()
        val appPreferences = scope.get<AppPreferences>()
        return FirmwareRepositoryImpl(firmwareApi, appPreferences)
    }
}
