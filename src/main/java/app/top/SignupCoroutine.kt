/*
 * As a suspend function of CoroutineScope it can be launched as a block; invoke ignores the scope
 * and just calls signup with the stored values.
 */
package app.top

import kotlinx.coroutines.CoroutineScope

/**
 * Sign-up block run through launchCoroutine: hands the entered address and password to the view
 * model, whose signup posts the result to signupResult.
 */
class SignupCoroutine(
    val viewModel: SignupViewModel,
    val email: String,
    val password: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.signup(email, password)
    }

}
