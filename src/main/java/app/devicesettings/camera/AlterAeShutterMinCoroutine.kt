/*
 * Pushes the AE shutter minimum flag for one registration to the configuration use case, then
 * publishes success text, an invalid-token flag or the error message on the view model.
 */
package app.devicesettings.camera

internal suspend fun alterAeShutterMinCoroutine(viewModel: DeviceSettingsCameraViewModel, registrationId: String, flag: Boolean) {
    val result = viewModel.setDeviceConfigurationUseCase.execute(registrationId, isAeShutterMin = flag)
    if (result.isSuccess) viewModel.successMessage.value = (result).message
    else if ((result).message == "invalid_token") viewModel.invalidToken.value =
        true
    else viewModel.errorMessage.value = (result).message
}
