/*
 * Starts a firmware update in uiScope; success posts the message to updateFirmwareResult,
 * "invalid_token" raises invalidTokenEvent, and other failures post to errorMessage.
 */
package app.devicesettings

import kotlinx.coroutines.launch

internal fun DeviceSettingsViewModel.updateFirmware(deviceId: String) = uiScope.launch {
    val res = updateFirmwareUseCase.execute(deviceId)
    if (res.isSuccess) {
        updateFirmwareResult.postValue(res.message)
    } else {
        when (res.message) {
            "invalid_token" -> invalidTokenEvent.postValue(true)
            else -> errorMessage.postValue(res.message)
        }
    }
}
