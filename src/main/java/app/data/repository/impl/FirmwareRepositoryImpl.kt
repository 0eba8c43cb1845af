/*
 * Forwards firmware update queries and update start requests for one device to the firmware API,
 * using the account name read from AppPreferences on each call. Both results and any thrown
 * Exception come back as a ServiceResponse.
 */
package app.data.repository.impl

import com.pelvavio.safieviewer.data.model.FirmwareUpdateInfo
import com.pelvavio.safieviewer.data.model.PostResponse
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import app.network.api.FirmwareApi
import app.repository.AppPreferences
import app.repository.getAccountName
import app.repository.FirmwareService

class FirmwareRepositoryImpl(
    private val firmwareAPIService: FirmwareApi,
    private val appSettingsRepository: AppPreferences
) : FirmwareService {

  override suspend fun fetchUpdate(deviceId: String): ServiceResponse<FirmwareUpdateInfo> {
    return try {
      // The account lookup and the API call share one try, so either one failing yields
      // ServiceResponse.of(e).
      ServiceResponse.of(firmwareAPIService.getFirmwareUpdateInfo(appSettingsRepository.getAccountName(), deviceId))
    } catch (e: Exception) {
      ServiceResponse.of(e)
    }
  }

  override suspend fun update(deviceId: String): ServiceResponse<PostResponse> {
    return try {
      ServiceResponse.of(firmwareAPIService.startFirmwareUpdate(appSettingsRepository.getAccountName(), deviceId))
    } catch (e: Exception) {
      ServiceResponse.of(e)
    }
  }
}
