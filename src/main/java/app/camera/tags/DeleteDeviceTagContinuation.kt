package app.camera.tags

import com.pelvavio.safieviewer.domain.model.DataAccessResult

suspend fun deleteDeviceTag(viewModel: DeviceSettingsTagListViewModel, deviceId: String, tagId: String) {
    // Assumes an OperationResult; other result types make this cast throw.
    val result = viewModel.deleteDeviceTagUseCase.execute(deviceId, tagId) as DataAccessResult.OperationResult
    if (result.isSuccess) {
        viewModel.deleteSuccessMessage.postValue(result.message)
    } else if (result.message == "invalid_token") {
        viewModel.invalidTokenEvent.postValue(true)
    } else {
        viewModel.errorMessage.postValue(result.message)
    }
}
