/*
 * On every emission, whatever its value, opens the invalid-token dialog through the inquiry
 * fragment's fragment manager; this throws if the fragment is not attached.
 */
package inquiry

import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.screen.camera.device_settings.inquiry.DeviceSettingsInquiryFragment
import com.pelvavio.safieviewer.screen.common.InvalidTokenDialogFragment

internal class InquiryInvalidTokenObserver<T>(private val fragment: DeviceSettingsInquiryFragment) : Observer<T> {
  override fun onChanged(t: T) {
    val invalidTokenEvent = t as Boolean?
    val fragmentManager = fragment.requireFragmentManager()
    InvalidTokenDialogFragment.show(fragmentManager)
  }
}
