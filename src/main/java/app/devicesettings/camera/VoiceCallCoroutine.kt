/*
 * Saves the voice-call notification flag for a registration and publishes success text, an
 * invalid-token flag or the error message on the view model.
 */
package app.devicesettings.camera

internal suspend fun voiceCallCoroutine(viewModel: DeviceSettingsCameraViewModel, registrationId: String, flag: Boolean) {
    val result = viewModel.setNotificationSettingUseCase.execute(registrationId, flag)
    if (result.isSuccess) viewModel.successMessage.value = (result).message
    else if ((result).message == "invalid_token") viewModel.invalidToken.value =
        true
    else viewModel.errorMessage.value = (result).message
}
