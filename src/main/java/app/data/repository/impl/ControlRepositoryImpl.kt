/*
 * Sends an autofocus command for one device through CameraControlApi, authorized by the
 * getAccountName value from AppPreferences. Any exception is returned as a ServiceResponse instead
 * of being thrown.
 */
package app.data.repository.impl

import app.network.api.CameraControlApi
import app.repository.AppPreferences
import app.repository.getAccountName
import app.repository.PostService
import com.pelvavio.safieviewer.data.model.PostResponse
import com.pelvavio.safieviewer.domain.model.ServiceResponse

class ControlRepositoryImpl(
    private val controlAPIService: CameraControlApi,
    private val appSettingsRepository: AppPreferences
) : PostService {
    override suspend fun setAutofocus(deviceId: String): ServiceResponse<PostResponse> {
        return try {
            val authToken = appSettingsRepository.getAccountName()
            val response = controlAPIService.autoFocus(authToken, deviceId)
            ServiceResponse.of(response)
        } catch (e: Exception) {
            ServiceResponse.of(e)
        }
    }
}
