/*
 * LiveData observer for the share-list screen: casts each emitted value to a String, shows it in a
 * dialog with a cancel option, then hides the screen's progress bar.
 */
package app.camera.sharesettings

import android.view.View
import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.screen.camera.device_settings.share_settings.DeviceSettingsShareFragment
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment

internal class ProgressErrorObserver<T>(private val fragment: DeviceSettingsShareFragment) : Observer<T> {
  override fun onChanged(t: T) {
    val message = t as String
    OkCancelPreferenceDialogFragment.showWithCancel(fragment, 300, null,
        message = message)
    fragment.requireBinding().progressBar.visibility = View.GONE
  }
}
