/*
 * Tells the user that a firmware update has begun, in a dialog that can't be cancelled, so OK is
 * the only way out; MainActivityRedirectListener turns that tap into a return to MainActivity.
 */
package app.devicesettings

import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.screen.camera.device_settings.DeviceSettingsFragment
import androidx.appcompat.app.AlertDialog

internal class FirmwareUpdateBegunObserver<T>(val fragment: DeviceSettingsFragment) : androidx.lifecycle.Observer<T> {
    override fun onChanged(message: T) {
        // No dialog is shown while the fragment has no context, such as when it is detached.
        fragment.context?.let {
            val alertDialogBuilder = AlertDialog.Builder(it)
            alertDialogBuilder.setCancelable(false)
            alertDialogBuilder.setMessage(fragment.getString(R.string.camera_footer_device_info_firmware_update_begun))
            alertDialogBuilder.setPositiveButton(R.string.common_ok, MainActivityRedirectListener(this))
            alertDialogBuilder.show()
        }
    }
}
