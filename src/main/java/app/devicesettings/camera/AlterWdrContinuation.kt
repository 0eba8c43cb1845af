package app.devicesettings.camera


/**
 * Like the PIR sensor change, WDR goes through setDeviceConfigurationUseCase.
 */
suspend fun DeviceSettingsCameraViewModel.alterWdr(
    deviceId: String,
    wdr: Boolean,
) {

    // Only the device and the WDR flag are passed; everything else keeps the use case's defaults.
    val useCaseResult = setDeviceConfigurationUseCase.execute(
        deviceId = deviceId,
        wdr = wdr,
    )

    if (useCaseResult.isSuccess) {
        successMessage.value = useCaseResult.message
    } else {
        // An "invalid_token" failure raises invalidToken instead of setting errorMessage.
        if (useCaseResult.message == "invalid_token") {
            invalidToken.value = true
        } else {
            errorMessage.value = useCaseResult.message
        }
    }
}
