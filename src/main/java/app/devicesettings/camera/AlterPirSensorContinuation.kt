package app.devicesettings.camera


/**
 * Unlike the volume changes, this goes through setDeviceConfigurationUseCase, not
 * setDeviceSettingUseCase.
 */
suspend fun DeviceSettingsCameraViewModel.alterPirSensor(
    deviceId: String,
    pirSensor: Boolean,
) {

    // Only the device and the PIR sensor flag are passed; everything else keeps the use case's defaults.
    val useCaseResult = setDeviceConfigurationUseCase.execute(
        deviceId = deviceId,
        isPirSensor = pirSensor,
    )

    if (useCaseResult.isSuccess) {
        successMessage.value = useCaseResult.message
    } else {
        // An "invalid_token" failure sets invalidToken and leaves errorMessage untouched.
        if (useCaseResult.message == "invalid_token") {
            invalidToken.value = true
        } else {
            errorMessage.value = useCaseResult.message
        }
    }
}
