package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.AppPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import com.google.firebase.iid.FirebaseInstanceId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainActivityViewModel(val appSettingsRepository: AppPreferences) : ViewModel() {
  var ready: Boolean = false
  val stateLiveData = MutableLiveData<Boolean>()
  /**
   * Work launched here runs until onCleared cancels the scope.
   */
  val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

  fun initAuth() = scope.launch {
    stateLiveData.postValue(appSettingsRepository.isLoggedIn)
  }

  /**
   * Steps run in order inside one coroutine: the settings reset comes before the "token refreshed
   * for voice call" flag is set, so the flag survives the reset.
   */
  fun refreshTokenForVoiceCall() = scope.launch {
    FirebaseInstanceId.getInstance().deleteInstanceId()
    appSettingsRepository.clearFcmToken()
    appSettingsRepository.isTokenRefreshedForVoiceCall = true
  }

  fun updateState(value: Boolean, ready: Boolean) {
    // Stored before posting the value so observers reacting to it already see the new ready flag.
    this.ready = ready
    stateLiveData.value = value
  }

  public override fun onCleared() {
    // Cancels pending launches so they stop touching the repository after the ViewModel is gone.
    scope.cancel()
  }

}
