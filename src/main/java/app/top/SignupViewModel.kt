/*
 * Runs the signup use case in a coroutine on the main dispatcher and publishes the result through
 * signupResult, for an observer such as SignupResultObserver to show. onCleared cancels the scope,
 * so a result that arrives after the view model is cleared is never posted.
 */
package app.top

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelvavio.safieviewer.domain.model.SignupResult
import com.pelvavio.safieviewer.domain.usecase.SignupUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

//新規アカウント作成のViewModel
class SignupViewModel( private val signupUseCase: SignupUseCase): ViewModel() {

    val viewModelScope = CoroutineScope(Job() + Dispatchers.Main)

    var signupResult = MutableLiveData<SignupResult>()

    fun signup(email: String, password: String) {
        viewModelScope.launch {
            val result = signupUseCase.execute(email, password)
            // Setting value directly is allowed because this coroutine runs on the main thread.
            signupResult.value = result
        }
    }

    override fun onCleared() {
        viewModelScope.cancel()
    }
}
