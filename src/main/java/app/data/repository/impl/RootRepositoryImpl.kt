/*
 * Wraps two RecordApi calls, submitting an inquiry for a camera and deleting record data at a
 * path. Each call is prefixed with the stored account name, and each converts a thrown Exception
 * into a ServiceResponse instead of propagating it.
 */
package app.data.repository.impl

import app.network.api.RecordApi
import app.repository.AppPreferences
import app.repository.getAccountName
import app.repository.EventApi
import com.pelvavio.safieviewer.data.model.PostResponse
import com.pelvavio.safieviewer.domain.model.ServiceResponse

class RootRepositoryImpl(
    val rootAPIService: RecordApi,
    val appSettingsRepository: AppPreferences
) : EventApi {

    override suspend fun sendInquiry(cameraId: String, token: String?, serialNumber: String?): ServiceResponse<PostResponse> {
        return try {
            // token and serialNumber may be null and are passed to the API unchanged.
            ServiceResponse.of(rootAPIService.submitInquiry(appSettingsRepository.getAccountName(), cameraId, token, serialNumber))
        } catch (ex: Exception) {
            ServiceResponse.of(ex)
        }
    }

    override suspend fun removeData(path: String): ServiceResponse<PostResponse> {
        return try {
            ServiceResponse.of(rootAPIService.deleteRecordData(appSettingsRepository.getAccountName(), path))
        } catch (ex: Exception) {
            ServiceResponse.of(ex)
        }
    }
}
