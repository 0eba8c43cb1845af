/*
 * Sends an installation update for the current account and wraps either the API result or any
 * thrown exception in a ServiceResponse.
 */
package app.data.repository.impl

import app.network.api.InstallationApi
import app.repository.AppPreferences
import app.repository.getAccountName
import app.repository.ControlService
import com.pelvavio.safieviewer.data.model.PostResponse
import com.pelvavio.safieviewer.domain.model.ServiceResponse

class InstallationRepositoryImpl(
    private val installationAPIService: InstallationApi,
    private val appSettingsRepository: AppPreferences
): ControlService {

    /**
     * The json string is passed through unchanged. The account name lookup sits inside the try, so
     * its failures also come back as a ServiceResponse.
     */
    override suspend fun update(id: String, json: String): ServiceResponse<PostResponse> {
        return try {
            val accountName = appSettingsRepository.getAccountName()
            val response = installationAPIService.updateInstallation(accountName, id, json)

            ServiceResponse.of(response)
        } catch(e: Exception) {
            ServiceResponse.of(e)
        }
    }
    
}
