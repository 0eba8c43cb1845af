package app.devicesettings.camera


/**
 * Sends one speaker volume change and routes the result into exactly one of successMessage,
 * invalidToken or errorMessage.
 */
suspend fun DeviceSettingsCameraViewModel.alterSpeakerVolume(
    deviceId: String,
    speakerVolume: Int,
) {
    // Only the device and the speaker volume are passed; everything else keeps the use case's defaults.
    val useCaseResult = setDeviceSettingUseCase.execute(
        deviceId = deviceId,
        speakerVolume = speakerVolume,
    )

    if (useCaseResult.isSuccess) {
        successMessage.value = useCaseResult.message
    } else {
        // Only the exact "invalid_token" message raises invalidToken.
        if (useCaseResult.message == "invalid_token") {
            invalidToken.value = true
        } else {
            errorMessage.value = useCaseResult.message
        }
    }
}
