package app.camera.tags

import com.pelvavio.safieviewer.domain.model.DataAccessResult

suspend fun createDeviceTag(viewModel: DeviceSettingsTagListViewModel, deviceId: String, name: String, color: String) {
    // Assumes an OperationResult; other result types make this cast throw.
    val result = viewModel.createDeviceTagUseCase.execute(deviceId, name, color) as DataAccessResult.OperationResult
    if (result.isSuccess) {
        viewModel.createSuccessMessage.postValue(result.message)
    } else if (result.message == "invalid_token") {
        viewModel.invalidTokenEvent.postValue(true)
    } else {
        viewModel.errorMessage.postValue(result.message)
    }
}
