/*
 * Sends an inquiry about a device and reports the outcome through three LiveData fields.
 * sendInquiry runs the use case in a coroutine on the main dispatcher and sets at most one field.
 * A null result sets nothing. clearInquiryForm replaces all three objects, so observers must be
 * attached to the new ones.
 */
package inquiry

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelvavio.safieviewer.domain.usecase.SendInquiryUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class DeviceSettingsInquiryViewModel(
  private val sendInquiryUseCase: SendInquiryUseCase
) : ViewModel() {

  /**
   * SupervisorJob stops one failed launch from cancelling the rest; onCleared cancels the whole
   * scope.
   */
  private val viewModelScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

  var invalidTokenEvent = MutableLiveData<Boolean>() // Event
  var successMessage = MutableLiveData<String>()
  var errorMessage = MutableLiveData<String>()

  fun sendInquiry(
    deviceId: String,
    fqdn: String?,
    contents: String?,
    includingDeviceInfo: Boolean
  ) {
    viewModelScope.launch {
      val result = sendInquiryUseCase.execute(deviceId, fqdn, contents, includingDeviceInfo)
      if (result != null) {
        if (result.isSuccess) {
          successMessage.value = result.message
        } else {
          // "invalid_token" goes to the event field instead of errorMessage, so it opens a
          // different dialog.
          if (result.message == "invalid_token") {
            invalidTokenEvent.value = true
          } else {
            errorMessage.value = result.message
          }
        }
      }
    }
  }

  /**
   * Forgets the results of the last send: fresh LiveData, so a new form does not show them again.
   */
  fun clearInquiryForm() {
    invalidTokenEvent = MutableLiveData()
    successMessage = MutableLiveData()
    errorMessage = MutableLiveData()
  }

  override fun onCleared() {
    viewModelScope.cancel()
  }

}
