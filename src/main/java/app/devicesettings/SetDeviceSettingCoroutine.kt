package app.devicesettings

internal suspend fun DeviceSettingsViewModel.setDeviceSetting(settingKey: String, settingValue: String) {
    val res = setDeviceSettingUseCase.execute(settingKey, settingValue)
    if (res.isSuccess) {
        // On success the server message, not data, is passed to observers.
        setDeviceSettingResult.j(res.message)
    } else {
        when (res.message) {
            "invalid_token" -> invalidTokenEvent.j(true)
            else -> errorMessage.j(res.message)
        }
    }
}
