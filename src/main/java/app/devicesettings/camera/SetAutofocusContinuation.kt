/*
 * Runs setAutofocusUseCase for a device without checking isSuccess: "invalid_token" sets
 * invalidToken, and any other message, success or failure, goes to settingsMessage.
 */
package app.devicesettings.camera


suspend fun DeviceSettingsCameraViewModel.setAutofocus(deviceId: String) {
    val useCaseResult = setAutofocusUseCase.execute(deviceId)
    if (useCaseResult.message == "invalid_token") {
        invalidToken.value = true
        return
    } else {
        settingsMessage.value = useCaseResult.message
    }
}
