/*
 * Loads the visitors settings through its use case and writes them into visitorsSettings by
 * casting to MutableLiveData; failures raise the token flag or set errorMessage.
 */
package app.accountsettings.observers

import androidx.lifecycle.MutableLiveData

internal suspend fun fetchVisitorsSettings(viewModel: AccountSettingsViewModel) {
    val result = viewModel.fetchUserVisitorsSettingsUseCase.execute()
    if (result.isSuccess) {
        (viewModel.visitorsSettings as MutableLiveData).value = result.data
    } else {
        if (result.message == "invalid_token")
            viewModel.invalidTokenEvent.value = true
        else viewModel.errorMessage.value = result.message;
    }
}
