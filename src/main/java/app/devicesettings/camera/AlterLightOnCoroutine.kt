/*
 * Suspend helper that sends the light on flag for one device through the view model's setting use
 * case and posts the outcome.
 */
package app.devicesettings.camera


internal suspend fun alterLightOn(viewModel: DeviceSettingsCameraViewModel, deviceId: String, checked: Boolean) {
    val result = viewModel.setDeviceSettingUseCase.execute(deviceId, isLightOn = checked)
    if (result.isSuccess) {
        viewModel.successMessage.postValue(result.message)
    } else if (result.message == "invalid_token") {
        viewModel.invalidToken.postValue(true)
    } else {
        viewModel.errorMessage.postValue(result.message)
    }
}
