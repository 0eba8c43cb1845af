/*
 * Asks the reboot use case to restart a device; success text goes to statusMessage, not
 * successMessage, and failures split into invalid token or error.
 */
package app.devicesettings.camera

internal suspend fun setRebootCoroutine(viewModel: DeviceSettingsCameraViewModel, deviceId: String) {
    val result = viewModel.setDeviceRebootUseCase.execute(deviceId)
    if (result.isSuccess) viewModel.statusMessage.value = (result).message
    else if ((result).message == "invalid_token") viewModel.invalidToken.value =
        true
    else viewModel.errorMessage.value = (result).message
}
