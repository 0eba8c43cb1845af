/*
 * Runs the create-tag use case for a device and posts the outcome to the view model's success,
 * invalid-token or error LiveData.
 */
package app.camera.tags


suspend fun createDeviceTag(viewModel: DeviceSettingsTagListViewModel, deviceId: String, name: String, color: String) {
    val result = viewModel.createDeviceTagUseCase.execute(deviceId, name, color)
    if (result.isSuccess) {
        viewModel.createSuccessMessage.postValue(result.message)
    } else if (result.message == "invalid_token") {
        viewModel.invalidTokenEvent.postValue(true)
    } else {
        viewModel.errorMessage.postValue(result.message)
    }
}
