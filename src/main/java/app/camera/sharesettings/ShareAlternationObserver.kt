/*
 * Handles the result of editing a share. An empty string means success: an OK alert is shown and
 * the back stack is popped to leave the screen. Any other value, null included, does nothing.
 */
package app.camera.sharesettings

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.screen.camera.device_settings.share_settings.DeviceSettingsShareAddFragment

/**
 * ShareAlternationObserver is a class to handle when a share is alternated.
 */
internal class ShareAlternationObserver<T> internal constructor(private val fragment: DeviceSettingsShareAddFragment) : Observer<T> {

  override fun onChanged(t: T) {

    val result = t as String?

    if (result == "") {
      // A detached fragment has no context, so this returns without showing the alert or popping.
      val context = fragment.context ?: return
      AlertDialog.Builder(context).run {
        setMessage(R.string.camera_footer_share_complete_alternation)
        setPositiveButton(R.string.common_ok, EmptyAlertClickListener)
        show()
      }
      fragment.fragmentManager?.popBackStack()
    }
  }
}
