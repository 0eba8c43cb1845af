/*
 * Holds the password-change screen's dependencies and outputs: ChangePasswordCoroutine reads
 * changePasswordUseCase and the one-time token from appSettingsRepository here, then posts to
 * success, invalidToken or errorMessage for the fragment's observers. The IO scope is cancelled in
 * onCleared.
 */
package app.top

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.AppPreferences
import com.pelvavio.safieviewer.domain.usecase.ChangePasswordUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

class PasswordResettingViewModel(
    val changePasswordUseCase: ChangePasswordUseCase,
    val appSettingsRepository: AppPreferences
) : ViewModel() {

    /**
     * SupervisorJob keeps one failed child from cancelling the whole scope.
     */
    val viewModelScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    var invalidToken = MutableLiveData<Boolean?>()

    var errorMessage = MutableLiveData<String?>()

    var success = MutableLiveData<Boolean?>()

    override fun onCleared() {
        viewModelScope.cancel()
    }

}
