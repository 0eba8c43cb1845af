/*
 * Saves a new device name in uiScope; success posts the use case's message to
 * setDeviceSettingResult, "invalid_token" raises invalidTokenEvent, and other failures go to
 * errorMessage.
 */
package app.devicesettings

import kotlinx.coroutines.launch

internal fun DeviceSettingsViewModel.setDeviceSetting(deviceId: String, name: String) = uiScope.launch {
    val res = setDeviceSettingUseCase.execute(deviceId, name)
    if (res.isSuccess) {
        setDeviceSettingResult.postValue(res.message)
    } else {
        when (res.message) {
            "invalid_token" -> invalidTokenEvent.postValue(true)
            else -> errorMessage.postValue(res.message)
        }
    }
}
