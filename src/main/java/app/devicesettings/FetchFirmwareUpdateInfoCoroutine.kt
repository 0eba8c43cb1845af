package app.devicesettings

internal suspend fun DeviceSettingsViewModel.fetchFirmwareUpdateInfo(deviceId: String) {
    val res = fetchFirmwareUpdateInfoUseCase.execute(deviceId)
    if (res.isSuccess) {
        // Success is expected to carry data; a null here throws.
        firmwareUpdateInfo.j(res.data!!)
    } else {
        when (res.message) {
            "invalid_token" -> invalidTokenEvent.j(true)
            "invalid_client_ip" -> invalidClientIpEvent.j(true)
            else -> errorMessage.j(res.message)
        }
    }
}
