/*
 * Runs the delete-tag use case and posts the outcome to the view model's delete-success,
 * invalid-token or error LiveData.
 */
package app.camera.tags


suspend fun deleteDeviceTag(viewModel: DeviceSettingsTagListViewModel, deviceId: String, tagId: String) {
    val result = viewModel.deleteDeviceTagUseCase.execute(deviceId, tagId)
    if (result.isSuccess) {
        viewModel.deleteSuccessMessage.postValue(result.message)
    } else if (result.message == "invalid_token") {
        viewModel.invalidTokenEvent.postValue(true)
    } else {
        viewModel.errorMessage.postValue(result.message)
    }
}
