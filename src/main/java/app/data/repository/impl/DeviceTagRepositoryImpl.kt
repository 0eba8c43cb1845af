/*
 * Wraps the device tag API for listing, creating, modifying and deleting tags. Each call's result,
 * or any Exception it throws, comes back as a ServiceResponse. Every method reads the account name
 * from AppPreferences at call time and passes it as the first argument, so each call uses whatever
 * account is stored at that moment. No state is kept between calls.
 */
package app.data.repository.impl

import com.pelvavio.safieviewer.data.model.AppendableList
import com.pelvavio.safieviewer.data.model.PostResponse
import com.pelvavio.safieviewer.data.model.TagData
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import app.network.api.DeviceTagApi
import app.repository.AppPreferences
import app.repository.getAccountName
import app.repository.TagService

class DeviceTagRepositoryImpl(
  private val deviceTagAPIService: DeviceTagApi,
  private val appSettingsRepository: AppPreferences
) : TagService {

  /**
   * page and size are forwarded unchanged, with no range check here.
   */
  override suspend fun fetchList(page: Int, size: Int): ServiceResponse<AppendableList<TagData>> {
    return try {
      // The account name lookup is inside the try, so a failure there is also returned as a
      // ServiceResponse rather than thrown.
      val response = deviceTagAPIService.getDeviceTagItems(appSettingsRepository.getAccountName(), page, size)
      ServiceResponse.of(response)
    } catch (exception: Exception) {
      ServiceResponse.of(exception)
    }
  }

  override suspend fun deleteDeviceTag(deviceId: String, deviceTagId: String): ServiceResponse<PostResponse> {
    return try {
      val response = deviceTagAPIService.deleteDeviceTag(appSettingsRepository.getAccountName(), deviceId, deviceTagId)
      ServiceResponse.of(response)
    } catch (exception: Exception) {
      ServiceResponse.of(exception)
    }
  }

  override suspend fun modifyDeviceTag(
        deviceId: String,
        deviceTagId: String,
        label: String
    ): ServiceResponse<PostResponse> {
      return try {
        val response =
          deviceTagAPIService.modifyDeviceTag(appSettingsRepository.getAccountName(), deviceId, deviceTagId, label)
        ServiceResponse.of(response)
      } catch (exception: Exception) {
        ServiceResponse.of(exception)
      }
  }

  override suspend fun createDeviceTag(
    deviceId: String,
    name: String,
    icon: String
  ): ServiceResponse<PostResponse> {
    return try {
      // name and icon are passed through exactly as given, with no checks in this layer.
      val response = deviceTagAPIService.createDeviceTag(appSettingsRepository.getAccountName(), deviceId, name, icon)
      ServiceResponse.of(response)
    } catch (exception: Exception) {
      ServiceResponse.of(exception)
    }
  }
}
