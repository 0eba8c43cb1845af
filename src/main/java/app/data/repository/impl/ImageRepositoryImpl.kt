/*
 * Fetches a device's thumbnail image and its thumbnail server details for the current account.
 * Each call's result, or any exception thrown along the way, is wrapped in a ServiceResponse, so
 * callers handle a single result type instead of catching exceptions.
 */
package app.data.repository.impl

import android.graphics.Bitmap
import app.network.api.ThumbnailApi
import app.repository.AppPreferences
import app.repository.getAccountName
import app.repository.ThumbnailService
import com.pelvavio.safieviewer.data.model.Device
import com.pelvavio.safieviewer.data.model.ThumbnailServer
import com.pelvavio.safieviewer.domain.model.ServiceResponse

class ImageRepositoryImpl(
    private val deviceThumbnailAPIService: ThumbnailApi,
    private val appSettingsRepository: AppPreferences
): ThumbnailService {

    /**
     * Only device.deviceId is sent. The account name is read inside the try, so a failure while
     * reading it is wrapped just like a failure in the API call.
     */
    override suspend fun fetchThumbnail(device: Device): ServiceResponse<Bitmap> {
        return try {
            val accountName = appSettingsRepository.getAccountName()
            val response = deviceThumbnailAPIService.getThumbnail(accountName, device.deviceId)

            ServiceResponse.of(response)
        } catch (e: Exception) {
            ServiceResponse.of(e)
        }
    }

    override suspend fun fetchThumbnailServer(deviceId: String): ServiceResponse<ThumbnailServer> {
        return try {
            val accountName = appSettingsRepository.getAccountName()
            val response = deviceThumbnailAPIService.getThumbnailServer(accountName, deviceId)

            ServiceResponse.of(response)
        } catch(e: Exception) {
            ServiceResponse.of(e)
        }
    }

}
