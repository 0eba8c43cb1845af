/*
 * Fetches the agency list in a coroutine on the main dispatcher and sends the outcome to exactly
 * one LiveData. Success goes to the list, the invalid_token and invalid_client_ip messages go to
 * their event flags, and any other message is published as is. AgencyListObserver is the kind of
 * consumer that agencies feeds.
 */
package app.usersettings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelvavio.safieviewer.data.model.Agency
import com.pelvavio.safieviewer.domain.usecase.FetchAgencyListUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

//ユーザ設定のViewModel
class UserSettingsViewModel(private val fetchAgencyListUseCase: FetchAgencyListUseCase) : ViewModel() {
    private val viewModelScope = CoroutineScope(Job() + Dispatchers.Main)

    var invalidTokenEvent = MutableLiveData<Boolean>()
    val invalidClientIpEvent = MutableLiveData<Boolean>()
    var agencies = MutableLiveData<List<Agency>>()
    var errorMessage = MutableLiveData<String>()

    //代理店情報の取得
    fun fetchAgencyList() {
        viewModelScope.launch {
            val result = fetchAgencyListUseCase.execute()
            // Success is checked before the message, so a successful result goes to agencies
            // whatever its message holds.
            if (result.isSuccess) {
                agencies.value = result.data
            } else if (result.message == "invalid_token") {
                invalidTokenEvent.value = true
            } else if (result.message == "invalid_client_ip") {
                invalidClientIpEvent.value = true
            } else {
                errorMessage.value = result.message
            }
        }
    }

    override fun onCleared() {
        viewModelScope.cancel()
    }
}
