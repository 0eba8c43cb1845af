/*
 * Fetches a device's recording state through RecordApi, passing the stored account name first.
 * Either the result or any caught Exception is wrapped in ServiceResponse, so failures come back
 * as a value rather than being thrown.
 */
package app.data.repository.impl

import app.network.api.RecordApi
import app.repository.AppPreferences
import app.repository.getAccountName
import app.repository.RecordStateApi
import com.pelvavio.safieviewer.data.model.RecordState
import com.pelvavio.safieviewer.domain.model.ServiceResponse

class RecordStateRepositoryImpl(val rootAPIService: RecordApi, val appSettingsRepository: AppPreferences) : RecordStateApi {

    override suspend fun fetchRecordState(deviceId: String): ServiceResponse<RecordState> {
        return try {
            ServiceResponse.of(rootAPIService.getRecordState(appSettingsRepository.getAccountName(), deviceId))
        } catch (ex: Exception) {
            ServiceResponse.of(ex)
        }
    }
}
