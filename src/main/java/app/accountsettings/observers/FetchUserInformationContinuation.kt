/*
 * Loads the user information through its use case and, on success, writes it into the view model's
 * userInformation; failures raise the token flag or set errorMessage.
 */
package app.accountsettings.observers

import androidx.lifecycle.MutableLiveData
import com.pelvavio.safieviewer.data.model.UserInformation
import com.pelvavio.safieviewer.domain.model.DataAccessResult

internal suspend fun fetchInformation(viewModel: AccountSettingsViewModel) {
    val result: DataAccessResult.FetchResult<UserInformation> = viewModel.fetchUserInformationUseCase.execute()
    if (result.isSuccess) {
        (viewModel.userInformation as MutableLiveData).value = result.data
    } else {
        if (result.message == "invalid_token")
            viewModel.invalidTokenEvent.value = true
        else viewModel.errorMessage.value = result.message;
    }
}
