/*
 * Runs the password reset use case for the given email and posts the outcome: SESSION_TIMEOUT goes
 * to invalidToken, which opens the invalid-token dialog, and every other result goes to
 * resetResult for PasswordForgottenResultObserver.
 */
package app.top

import com.pelvavio.safieviewer.domain.model.PasswordResetResult
import kotlinx.coroutines.CoroutineScope

class ResetPasswordCoroutine(
    val scope: CoroutineScope,
    val viewModel: PasswordForgottenViewModel,
    val email: String
) {

    suspend fun resetPassword() {

        val resetResult = viewModel.passwordResetUseCase.execute(email)

        if (resetResult == PasswordResetResult.SESSION_TIMEOUT) {
            viewModel.invalidToken.postValue(true)
        } else {
            viewModel.resetResult.postValue(resetResult)
        }

    }

}
