/*
 * Creates a support share by calling the support share API with the account name from preferences
 * and an optional device id. The API result, or any Exception thrown, is turned into a
 * ServiceResponse by ServiceResponse.of.
 */
package app.data.repository.impl

import app.network.api.SupportShareApi
import app.repository.ActionService
import app.repository.AppPreferences
import app.repository.getAccountName
import com.pelvavio.safieviewer.data.model.PostResponse
import com.pelvavio.safieviewer.domain.model.ServiceResponse

class SupportShareRepositoryImpl(
    private val supportShareApiService: SupportShareApi,
    private val appSettingsRepository: AppPreferences
): ActionService {
    override suspend fun create(deviceId: String?): ServiceResponse<PostResponse> {
        return try {
            ServiceResponse.of(supportShareApiService.createSupportShare(
                appSettingsRepository.getAccountName(),
                deviceId,
            ))
        } catch (e: Exception) {
            ServiceResponse.of(e)
        }
    }

}
