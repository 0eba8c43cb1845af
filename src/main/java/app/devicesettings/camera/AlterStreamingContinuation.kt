package app.devicesettings.camera


/**
 * The streaming argument is passed as isStreaming; the result is routed like the volume
 * changes.
 */
suspend fun DeviceSettingsCameraViewModel.alterStreaming(
    deviceId: String,
    streaming: Boolean,
) {
    // Only the device and the streaming flag are passed; everything else keeps the use case's defaults.
    val useCaseResult = setDeviceSettingUseCase.execute(
        deviceId = deviceId,
        isStreaming = streaming,
    )

    if (useCaseResult.isSuccess) {
        successMessage.value = useCaseResult.message
    } else {
        // An "invalid_token" failure raises invalidToken; every other failure message goes to
        // errorMessage.
        if (useCaseResult.message == "invalid_token") {
            invalidToken.value = true
        } else {
            errorMessage.value = useCaseResult.message
        }
    }
}
