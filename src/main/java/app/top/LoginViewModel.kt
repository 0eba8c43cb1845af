/*
 * Holds the login screen's state: login and fetchCachedEmail start work on a private IO scope, and
 * their results return through the loginResult and cachedEmail LiveData that the fragment's
 * observers consume. The scope is cancelled in onCleared, which stops unfinished work.
 */
package app.top

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.AppPreferences
import com.pelvavio.safieviewer.domain.model.LoginResult
import com.pelvavio.safieviewer.domain.usecase.LoginUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class LoginViewModel(
    val appSettingsRepository: AppPreferences,
    val loginUseCase: LoginUseCase
) : ViewModel() {

    /**
     * SupervisorJob keeps one failing child from cancelling the scope, so later login attempts can
     * still launch, and Dispatchers.IO keeps the use case off the main thread.
     */
    val viewModelScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    var loginResult = MutableLiveData<LoginResult?>()

    val cachedEmail = MutableLiveData<String?>()

    fun login(email: String, password: String) {
        // Inside launch, this is the new coroutine's scope, while this@LoginViewModel passes the
        // view model itself.
        viewModelScope.launch { LoginCoroutine(this, this@LoginViewModel, email, password).login() }
    }

    fun fetchCachedEmail() {
        FetchCachedEmailCoroutine(viewModelScope, this).fetchCachedEmail()
    }

    override fun onCleared() {
        viewModelScope.cancel()
    }

}
