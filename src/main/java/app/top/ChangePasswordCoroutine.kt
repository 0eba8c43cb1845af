/*
 * Runs the password change through the use case with the stored one-time access token and reports
 * the outcome on the view model's LiveData: success, an invalid token, or any other error message.
 * Calling invoke does the same work as changePassword.
 */
package app.top

import kotlinx.coroutines.CoroutineScope

class ChangePasswordCoroutine(
    val viewModel: PasswordResettingViewModel,
    val oldPassword: String,
    val newPassword: String,
    val confirmPassword: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = changePassword()

    suspend fun changePassword() {
        // The one-time access token stored at the sign-in is passed as the access token.
        val result = viewModel.changePasswordUseCase.execute(
            viewModel.appSettingsRepository.oneTimeAccessToken,
            oldPassword,
            newPassword,
            confirmPassword
        )

        // postValue lets these updates come from a background thread; observers receive them later
        // on the main thread.
        if (result.isSuccess) {
            viewModel.success.postValue(true)
        } else {
            // Only the exact message "invalid_token" goes to invalidToken; every other failure
            // message goes to errorMessage.
            if (result.message == "invalid_token") {
                viewModel.invalidToken.postValue(true)
            } else {
                viewModel.errorMessage.postValue(result.message)
            }
        }

    }

}
