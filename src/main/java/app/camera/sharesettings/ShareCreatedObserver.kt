/*
 * Handles a share-creation result. When its status is "success", an alert names the mail address
 * typed into the form and the device, then the back stack is popped to close the add screen. A
 * null result or any other status does nothing.
 */
package app.camera.sharesettings

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.data.model.ShareCreateResult
import com.pelvavio.safieviewer.screen.camera.device_settings.share_settings.DeviceSettingsShareAddFragment

/**
 * ShareCreatedObserver is a class to handle when a share is created.
 */
class ShareCreatedObserver<T> internal constructor(private val fragment: DeviceSettingsShareAddFragment) : Observer<T> {
  override fun onChanged(t: T) {

    val result = t as ShareCreateResult?

    if (result?.status == "success") {

      // Without a context the fragment is detached, so nothing is shown or popped.
      val context = fragment.context ?: return

      AlertDialog.Builder(context).run {
        val message = fragment.getString(R.string.camera_footer_share_complete_creation,
            fragment.binding.addressForm.addressTextField.text.toString(),
            fragment.binding.deviceName)
        setMessage(message)
        setPositiveButton(R.string.common_ok, EmptyClickListener)
        show()
      }

      // Finish this screen
      fragment.fragmentManager?.popBackStack()
    }
  }
}
