/*
 * Re-logs in with a refresh token in a coroutine on the main dispatcher and publishes the
 * LoginResult through loginResult. That is the type LoginResultObserver2 reacts to. The scope is
 * private and is cancelled in onCleared.
 */
package app.top

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelvavio.safieviewer.domain.model.LoginResult
import com.pelvavio.safieviewer.domain.usecase.ReLoginUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

//トップ画面のViewModel
class TopViewModel(private val reLoginUseCase: ReLoginUseCase) : ViewModel() {

    private val viewModelScope = CoroutineScope(Job() + Dispatchers.Main)

    var loginResult = MutableLiveData<LoginResult>()

    //トップ画面で再ログインを行う
    fun reLogin(refreshToken: String) {
        viewModelScope.launch {
            val result = reLoginUseCase.execute(refreshToken)
            // Assigning value instead of posting works only because the coroutine runs on the main
            // thread.
            loginResult.value = result
        }
    }

    override fun onCleared() {
        viewModelScope.cancel()
    }
}
