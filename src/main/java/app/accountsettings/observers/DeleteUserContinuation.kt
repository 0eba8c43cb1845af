package app.accountsettings.observers

/**
 * The error check below runs only on failure, so errorMessage is set to the failed result's
 * message unless it is "invalid_token".
 */
internal suspend fun deleteUser(viewModel: AccountSettingsViewModel) {
    val result = viewModel.deleteUserUseCase.execute()
    if (result.isSuccess) {
        viewModel.settingsMessage.value = result.data?.status
    } else if (result.message == "invalid_token")
        viewModel.invalidTokenEvent.value = true
    else viewModel.errorMessage.value = result.message;
}
