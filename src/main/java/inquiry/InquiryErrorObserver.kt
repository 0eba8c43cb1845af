/*
 * Shows the inquiry screen's error dialog. The emitted string is parsed into ErrorData. A
 * duplicated-user error whose first reason says the user is already shared gets the
 * inquiry-already-sent text with id 301. Other parsed errors show their description with id 300.
 * Unparsable text is shown raw, also with id 300.
 */
package inquiry

import androidx.lifecycle.Observer
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.data.model.ErrorData
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.screen.camera.device_settings.inquiry.DeviceSettingsInquiryFragment
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment

internal class InquiryErrorObserver<T>(private val fragment: DeviceSettingsInquiryFragment) : Observer<T> {
  override fun onChanged(t: T) {
    val result = t as String
    val errorData: ErrorData? = ServiceResponse.jsonToErrorData(result)
    if (errorData != null) {
      if (errorData.error == "invalid_param" && errorData.errorDescription == "user is duplicated"
          && errorData.reasons[0].reason == "duplicate"
          && errorData.reasons[0].message == "Already shared with this user"
      ) {
        val message = fragment.getString(R.string.inquiry_have_sent_inquiry)

        OkCancelPreferenceDialogFragment.showWithCancel(fragment, 301, null, message = message)
      } else {
        OkCancelPreferenceDialogFragment.showWithCancel(fragment,
            300, null,
            message = errorData.errorDescription)
      }
    } else {
      OkCancelPreferenceDialogFragment.showWithCancel(fragment, 300, null, message = result)
    }
  }
}
