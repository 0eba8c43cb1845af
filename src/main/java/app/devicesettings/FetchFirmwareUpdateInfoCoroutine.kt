/*
 * Fetches firmware update info for a device in uiScope and posts it to firmwareUpdateInfo; unlike
 * the other calls, it also routes "invalid_client_ip" to its own event.
 */
package app.devicesettings

import kotlinx.coroutines.launch

internal fun DeviceSettingsViewModel.fetchFirmwareUpdateInfo(deviceId: String) = uiScope.launch {
    val res = fetchFirmwareUpdateInfoUseCase.execute(deviceId)
    if (res.isSuccess) {
        firmwareUpdateInfo.postValue(res.data!!)
    } else {
        when (res.message) {
            "invalid_token" -> invalidTokenEvent.postValue(true)
            "invalid_client_ip" -> invalidClientIpEvent.postValue(true)
            else -> errorMessage.postValue(res.message)
        }
    }
}
