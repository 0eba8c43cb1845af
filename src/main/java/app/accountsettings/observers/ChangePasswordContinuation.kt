/*
 * Reads the stored access token and passes it, with the three password fields, to the
 * change-password use case; success sets deleteUserResult to true.
 */
package app.accountsettings.observers

internal suspend fun changePassword(viewModel: AccountSettingsViewModel, oldPassword: String, newPassword: String, newPasswordConfirm: String) {
    val accessToken = viewModel.appSettingsRepository.accessToken
    val result = viewModel.changePasswordUseCase.execute(accessToken, oldPassword, newPassword, newPasswordConfirm);
    if (result.isSuccess) {
        viewModel.deleteUserResult.value = true
    } else {
        // Only the exact text "invalid_token" raises the token flag; any other failure text goes
        // to errorMessage.
        if (result.message == "invalid_token")
            viewModel.invalidTokenEvent.value = true
        else viewModel.errorMessage.value = result.message;
    }
}
