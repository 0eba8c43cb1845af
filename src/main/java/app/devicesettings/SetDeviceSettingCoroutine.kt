package app.devicesettings

import kotlinx.coroutines.launch

internal fun DeviceSettingsViewModel.setDeviceSetting(settingKey: String, settingValue: String) = uiScope.launch {
    val res = setDeviceSettingUseCase.execute(settingKey, settingValue)
    if (res.isSuccess) {
        // On success the server message, not data, is passed to observers.
        setDeviceSettingResult.postValue(res.message)
    } else {
        when (res.message) {
            "invalid_token" -> invalidTokenEvent.postValue(true)
            else -> errorMessage.postValue(res.message)
        }
    }
}
