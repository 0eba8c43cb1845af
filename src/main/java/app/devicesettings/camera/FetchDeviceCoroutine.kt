/*
 * Loads the device camera for a registration and stores it, or flags an invalid token, or
 * publishes the error message.
 */
package app.devicesettings.camera

internal suspend fun fetchDeviceCoroutine(viewModel: DeviceSettingsCameraViewModel, registrationId: String) {
    val result = viewModel.fetchDeviceCameraUseCase.execute(registrationId)
    // A successful result must carry data; the !! throws otherwise.
    if (result.isSuccess) viewModel.deviceCamera.value = (result).data!!
    else if ((result).message == "invalid_token") viewModel.invalidToken.value =
        true
    else viewModel.errorMessage.value = (result).message
}
