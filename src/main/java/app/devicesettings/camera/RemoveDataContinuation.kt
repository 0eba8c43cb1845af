/*
 * Removes a device's data through removeDataUseCase; success stores the message in viewModel, an
 * "invalid_token" failure sets invalidToken, and any other failure sets errorMessage.
 */
package app.devicesettings.camera


suspend fun DeviceSettingsCameraViewModel.removeData(deviceId: String) {
    val useCaseResult = removeDataUseCase.execute(deviceId)
    if (useCaseResult.isSuccess) {
        viewModel.value = useCaseResult.message
    } else {
        if (useCaseResult.message == "invalid_token") {
            invalidToken.value = true
        } else {
            errorMessage.value = useCaseResult.message
        }
    }
}
