/*
 * Runs the share-modify use case and sends its result to one of three LiveData fields on the view
 * model, chosen by success and by the returned message.
 */
package app.camera.sharesettings


suspend fun setShareModify(viewModel: DeviceSettingsShareViewModel, mailAddress: String, permission: Int, shareToken: String) {
    val result = viewModel.setShareModifyUseCase.execute(mailAddress, permission, shareToken)
    if (result.isSuccess) {
        viewModel.shareMessage.postValue(result.message)
    } else if (result.message == "invalid_token") {
        viewModel.invalidToken.postValue(true)
    } else {
        viewModel.createError.postValue(result.message)
    }
}
