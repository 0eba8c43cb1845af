/*
 * Runs the login use case with the given email and password and posts its LoginResult to
 * loginResult, which LoginResultObserver then handles on the main thread.
 */
package app.top

import kotlinx.coroutines.CoroutineScope

class LoginCoroutine(
    val scope: CoroutineScope,
    val viewModel: LoginViewModel,
    val email: String,
    val password: String
) {

    suspend fun login() {
        viewModel.loginResult.postValue(
            viewModel.loginUseCase.execute(
                email,
                password
            )
        )
    }

}
