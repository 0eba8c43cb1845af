package app.camera.sharesettings

import com.pelvavio.safieviewer.domain.model.DataAccessResult

suspend fun setShareModify(viewModel: DeviceSettingsShareViewModel, mailAddress: String, permission: Int, shareToken: String) {
    // The cast assumes the use case always returns an OperationResult; any other result type
    // throws ClassCastException here.
    val result = viewModel.setShareModifyUseCase.execute(mailAddress, permission, shareToken) as DataAccessResult.OperationResult
    if (result.isSuccess) {
        viewModel.shareMessage.postValue(result.message)
    } else if (result.message == "invalid_token") {
        viewModel.invalidToken.postValue(true)
    } else {
        viewModel.createError.postValue(result.message)
    }
}
