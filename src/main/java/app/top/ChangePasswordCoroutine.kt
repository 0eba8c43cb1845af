package app.top

import kotlinx.coroutines.CoroutineScope

class ChangePasswordCoroutine(
    val scope: CoroutineScope,
    val viewModel: PasswordResettingViewModel,
    val oldPassword: String,
    val newPassword: String,
    val confirmPassword: String
) {

    suspend fun changePassword() {
        // The stored password setting is passed as the access token.
        val result = viewModel.changePasswordUseCase.execute(
            accessToken = viewModel.appSettingsRepository.password,
            oldPassword = oldPassword,
            newPassword = newPassword,
            confirmPassword = confirmPassword
        )

        if (result.isSuccess) {
            viewModel.success.postValue(true)
        } else {
            // The error text "invalid_token" is routed to the token dialog; any other message,
            // even null, goes to errorMessage.
            if (result.message == "invalid_token") {
                viewModel.invalidToken.postValue(true)
            } else {
                viewModel.errorMessage.postValue(result.message)
            }
        }

    }

}
