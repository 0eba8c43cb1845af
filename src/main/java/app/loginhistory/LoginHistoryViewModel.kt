/*
 * Fetches login history and routes the result into one of three LiveData values: the list on
 * success, a true flag when the message is "invalid_token", and otherwise the message text.
 */
package app.loginhistory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelvavio.safieviewer.data.model.History
import com.pelvavio.safieviewer.domain.usecase.FetchHistoryUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class LoginHistoryViewModel(private val fetchHistoryUseCase: FetchHistoryUseCase) : ViewModel() {

    /**
     * The Main dispatcher matters because LiveData.value may only be set on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    val tokenInvalid = MutableLiveData<Boolean>()

    val historyList = MutableLiveData<List<History>>()
    val errorMessage = MutableLiveData<String>()


    fun fetchHistory() {
        scope.launch {
            val result =
                fetchHistoryUseCase.execute(0, 100)

            if (result.isSuccess) {
                historyList.value = result.data
            } else {
                if (result.message == "invalid_token") {
                    tokenInvalid.value = true
                } else {
                    errorMessage.value=result.message
                }
            }
        }
    }

    override fun onCleared() {
        // Cancelling stops a pending fetch from writing to LiveData after the ViewModel is
        // cleared.
        scope.cancel()
    }
}
