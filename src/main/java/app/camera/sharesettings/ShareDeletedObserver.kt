/*
 * Reacts to a share-deletion result. On status "success" it shows a non-cancelable dialog with the
 * deletion message and an OK button. A null result or any other status does nothing.
 */
package app.camera.sharesettings

import androidx.lifecycle.Observer
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.data.model.ShareDeleteResult
import com.pelvavio.safieviewer.screen.camera.device_settings.share_settings.DeviceSettingsShareAddFragment
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment

/**
 * ShareDeletedObserver is a class to handle when a share is deleted.
 */
class ShareDeletedObserver<T> internal constructor(private val fragment: DeviceSettingsShareAddFragment) : Observer<T> {

  override fun onChanged(t: T) {

    val result = t as ShareDeleteResult?

    if (result?.status == "success") {
      // Start success dialog
      if (fragment.user.mailAddress == fragment.share!!.mailAddress) {
        val message = fragment.getString(R.string.camera_footer_share_complete_deletion)
        OkCancelPreferenceDialogFragment.showCustomOk(fragment, 500, null,
            message = message,
            okStringId = R.string.common_ok, cancelable = false)
      } else {
        val message = fragment.getString(R.string.camera_footer_share_complete_deletion)
        OkCancelPreferenceDialogFragment.showCustomOk(fragment, 501, null,
            message = message,
            okStringId = R.string.common_ok, cancelable = false)
      }
    }
  }

}
