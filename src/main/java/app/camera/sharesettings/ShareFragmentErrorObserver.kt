/*
 * Observer for the share-list screen that casts each emitted value to a String and shows it in a
 * dialog with a cancel option, leaving the progress bar untouched.
 */
package app.camera.sharesettings

import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.screen.camera.device_settings.share_settings.DeviceSettingsShareFragment
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment

internal class ShareFragmentErrorObserver<T>(private val fragment: DeviceSettingsShareFragment) : Observer<T> {
  override fun onChanged(t: T) {
    val error = t as String
    OkCancelPreferenceDialogFragment.showWithCancel(fragment, 300, null,
        message = error)
  }

}
