/*
 * Suspend helper that sends the mic flag for one device and routes the result to success, invalid
 * token or error LiveData.
 */
package app.devicesettings.camera


internal suspend fun alterMicOn(viewModel: DeviceSettingsCameraViewModel, deviceId: String, micOn: Boolean) {
    val result = viewModel.setDeviceSettingUseCase.execute(deviceId, isMicOn = micOn)
    if (result.isSuccess) {
        viewModel.successMessage.postValue(result.message)
    } else if (result.message == "invalid_token") {
        viewModel.invalidToken.postValue(true)
    } else {
        viewModel.errorMessage.postValue(result.message)
    }
}
