/*
 * Loads a dealer's provider record for the dealer screen: fetchProvider starts
 * fetchProviderCoroutine, which reports the outcome through exactly one of the three LiveData
 * fields below for the fragment's observers.
 */
package app.dealerinfo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelvavio.safieviewer.data.model.Provider
import com.pelvavio.safieviewer.domain.usecase.FetchProviderUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class DealerInfoViewModel(val fetchProviderUseCase: FetchProviderUseCase) : ViewModel() {

    /**
     * Default is only the fallback dispatcher; onCleared cancels this scope, which drops any fetch
     * still running.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    val invalidTokenEvent = MutableLiveData<Boolean>()

    /**
     * Set only when the use case succeeds.
     */
    val providerLiveData = MutableLiveData<Provider>()

    val errorLiveData = MutableLiveData<String>()

    /**
     * The fetch runs on the main thread, since fetchProviderCoroutine sets the LiveData values
     * directly.
     */
    fun fetchProvider(dealerCode: String) {
        scope.launch(Dispatchers.Main) { fetchProviderCoroutine(this@DealerInfoViewModel, dealerCode) }
    }

    override fun onCleared() {
        scope.cancel()
    }
}
