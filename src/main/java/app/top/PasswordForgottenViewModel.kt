/*
 * Holds the forgotten-password screen's state: resetPassword launches ResetPasswordCoroutine on a
 * private IO scope, and that coroutine posts either to invalidToken or to resetResult for the
 * fragment's observers. The scope is cancelled in onCleared, which stops any unfinished request.
 */
package app.top

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelvavio.safieviewer.domain.model.PasswordResetResult
import com.pelvavio.safieviewer.domain.usecase.PasswordResetUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class PasswordForgottenViewModel(
    val passwordResetUseCase: PasswordResetUseCase
) : ViewModel() {

    /**
     * SupervisorJob keeps one failed request from cancelling the scope, so later resets can still
     * launch.
     */
    val viewModelScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    var invalidToken = MutableLiveData<Boolean?>()

    var resetResult = MutableLiveData<PasswordResetResult?>()

    fun resetPassword(email: String) {
        viewModelScope.launch { ResetPasswordCoroutine(this, this@PasswordForgottenViewModel, email).resetPassword() }
    }

    override fun onCleared() {
        viewModelScope.cancel()
    }

}
