/*
 * Confirms a sent inquiry. Each emission shows the fixed inquiry-sent string with id 301, the same
 * text and id InquiryErrorObserver uses for a duplicate. The dialog text comes from resources, not
 * the emitted value.
 */
package inquiry

import androidx.lifecycle.Observer
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.screen.camera.device_settings.inquiry.DeviceSettingsInquiryFragment
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment

internal class InquirySentObserver<T>(private val fragment: DeviceSettingsInquiryFragment) : Observer<T> {
  override fun onChanged(t: T) {
    // End of send the inquiry.
    val message = t as String?
    // Let's show the dialog.
    val dialogMessage: String = fragment.getString(R.string.inquiry_have_sent_inquiry)
    OkCancelPreferenceDialogFragment.showWithCancel(fragment, 301, null, message = dialogMessage)
  }
}
