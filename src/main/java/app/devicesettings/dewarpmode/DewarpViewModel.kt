/*
 * Sends a dewarp-mode change for a device on a background scope and reports the outcome through
 * three LiveData. Success posts to successMessageLiveData. The "invalid_token" failure sets the
 * token flag, and any other failure posts its message. The dewarp fragment's three observers turn
 * these posts into dialogs.
 */
package app.devicesettings.dewarpmode

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelvavio.safieviewer.domain.usecase.SetDeviceConfigurationUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class DewarpViewModel(
    private val setDeviceConfigurationUseCase: SetDeviceConfigurationUseCase
) : ViewModel() {

    private val scope: CoroutineScope = CoroutineScope(Job() + Dispatchers.IO)

    val invalidTokenLiveData = MutableLiveData<Boolean>()
    /**
     * Nullable because the success message is posted as received; DewarpAlertObserver never reads
     * it.
     */
    val successMessageLiveData = MutableLiveData<String?>()
    val errorMessageLiveData = MutableLiveData<String>()

    override fun onCleared() {
        // Stops a change request still in flight once the view model is cleared.
        scope.cancel()
    }

    fun onAlterDewarpMode(deviceId: String, dewarpMode: String) {

        scope.launch {
            // Only dewarpMode is passed by name, so the use case's other settings keep their
            // parameter defaults.
            val result = setDeviceConfigurationUseCase.execute(
                deviceId,
                dewarpMode = dewarpMode
            )

            if (result.isSuccess) {
                // Posting null still notifies observers, so the success alert shows even without a
                // message.
                successMessageLiveData.postValue(result.message)
            }
            else {
                // Matching is exact; any other text, such as "Invalid_Token", is shown as a plain
                // error.
                when (result.message) {
                    "invalid_token" -> {
                        invalidTokenLiveData.postValue(true)
                    }
                    else -> {
                        errorMessageLiveData.postValue(result.message)
                    }
                }
            }
        }
    }
}
