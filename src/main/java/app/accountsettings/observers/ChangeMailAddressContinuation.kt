/*
 * Runs the mail-address change use case and sends its result to one of the view model's observable
 * values.
 */
package app.accountsettings.observers

internal suspend fun changeMailAddress(viewModel: AccountSettingsViewModel, newMailAddress: String) {
    val result = viewModel.changeMailAddressUseCase.execute(newMailAddress)
    if (result.isSuccess) {
        viewModel.passwordChangeMessage.value = result.message
    } else {
        // Only the exact text "invalid_token" raises the token flag; any other failure text goes
        // to mailChangeMessage.
        if (result.message == "invalid_token")
            viewModel.invalidTokenEvent.value = true
        else viewModel.mailChangeMessage.value = result.message
    }
}
