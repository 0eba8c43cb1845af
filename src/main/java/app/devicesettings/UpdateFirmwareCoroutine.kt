package app.devicesettings

internal suspend fun DeviceSettingsViewModel.updateFirmware(deviceId: String) {
    val res = updateFirmwareUseCase.execute(deviceId)
    if (res.isSuccess) {
        // Success posts the message, which the fragment treats as "update begun".
        updateFirmwareResult.j(res.message)
    } else {
        when (res.message) {
            "invalid_token" -> invalidTokenEvent.j(true)
            else -> errorMessage.j(res.message)
        }
    }
}
