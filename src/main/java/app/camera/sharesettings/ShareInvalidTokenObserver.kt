/*
 * Opens the invalid-token dialog on every emission, whatever the value. requireFragmentManager
 * throws if the add-share fragment is not attached to a fragment manager.
 */
package app.camera.sharesettings

import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.screen.camera.device_settings.share_settings.DeviceSettingsShareAddFragment
import com.pelvavio.safieviewer.screen.common.InvalidTokenDialogFragment

/**
 * ShareInvalidTokenObserver is a class to handle the case of invalid token.
 */
class ShareInvalidTokenObserver<T> internal constructor(private val fragment: DeviceSettingsShareAddFragment) : Observer<T> {

  override fun onChanged(t: T) {
    val invalidTokenEvent = t as Boolean?
    val fragmentManager = fragment.requireFragmentManager()
    InvalidTokenDialogFragment.show(fragmentManager)
  }

}
