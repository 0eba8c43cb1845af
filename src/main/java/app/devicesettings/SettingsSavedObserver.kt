/*
 * Runs after a successful save. It copies the edited name into the fragment's device model, stores
 * that device back in the fragment arguments under "device", and then shows a confirmation dialog.
 */
package app.devicesettings

import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.screen.camera.device_settings.DeviceSettingsFragment
import androidx.appcompat.app.AlertDialog

internal class SettingsSavedObserver<T>(private val fragment: DeviceSettingsFragment) : androidx.lifecycle.Observer<T> {
    override fun onChanged(message: T) {
        fragment.device?.setting?.name = fragment.binding.deviceName.titleText.toString()
        // Fragment arguments survive recreation, so the saved name is kept when the fragment is
        // rebuilt.
        fragment.arguments?.putSerializable("device", fragment.device)
        fragment.context?.let {
            val builder = AlertDialog.Builder(it)
            builder.setMessage(R.string.alert_message_camera_settings)
            builder.setPositiveButton(R.string.common_ok, NoOpClickListener)
            builder.show()
        }
    }
}
