/*
 * Holds the contract-plan screen state: it starts subscription fetches on a background scope and
 * exposes three LiveData outputs that the fetch functions fill. A fetch ends in exactly one post:
 * the list, the invalid-token flag or an error message. The fragment's observers react to these.
 */
package app.devicesettings.contractplan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelvavio.safieviewer.data.model.Subscription
import com.pelvavio.safieviewer.domain.usecase.FetchSubscriptionListUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ContractPlanViewModel(
    val fetchSubscriptionListUseCase: FetchSubscriptionListUseCase
) : ViewModel() {

    /**
     * IO dispatcher keeps network work off the main thread; postValue brings results back to
     * main-thread observers.
     */
    private val scope: CoroutineScope = CoroutineScope(Job() + Dispatchers.IO)

    val invalidTokenLiveData = MutableLiveData<Boolean>()
    val subscriptionListLiveData = MutableLiveData<List<Subscription>>()
    val errorMessageLiveData = MutableLiveData<String>()

    override fun onCleared() {
        // Cancels running fetches when the view model is cleared.
        scope.cancel()
    }

    /**
     * Plans of a camera the user owns.
     */
    fun onRequestFetch(deviceId: String) {
        // Inside launch, this is the coroutine scope, so the view model is named explicitly.
        scope.launch { fetchList(this@ContractPlanViewModel, deviceId) }
    }

    /**
     * Plans of a camera shared with the user.
     */
    fun onRequestFetchShared(deviceId: String) {
        scope.launch { fetchSharedList(this@ContractPlanViewModel, deviceId) }
    }
}
