package app.devicesettings.camera


/**
 * Sends one mic volume change and routes the result into exactly one of successMessage,
 * invalidToken or errorMessage.
 */
suspend fun DeviceSettingsCameraViewModel.alterMicVolume(
    deviceId: String,
    micVolume: Int,
) {
    // Only the device and the mic volume are passed; everything else keeps the use case's defaults.
    val useCaseResult = setDeviceSettingUseCase.execute(
        deviceId = deviceId,
        micVolume = micVolume,
    )

    if (useCaseResult.isSuccess) {
        successMessage.value = useCaseResult.message
    } else {
        // An "invalid_token" failure raises invalidToken instead of showing the message.
        if (useCaseResult.message == "invalid_token") {
            invalidToken.value = true
        } else {
            errorMessage.value = useCaseResult.message
        }
    }
}
