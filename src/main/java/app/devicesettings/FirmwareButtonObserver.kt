/*
 * Reveals the firmware update button when the observed info names a target and the device's
 * permissions include "device_setting".
 */
package app.devicesettings

import android.view.View
import com.pelvavio.safieviewer.data.model.FirmwareUpdateInfo
import com.pelvavio.safieviewer.screen.camera.device_settings.DeviceSettingsFragment

internal class FirmwareButtonObserver<T>(private val fragment: DeviceSettingsFragment) : androidx.lifecycle.Observer<T> {
    override fun onChanged(firmwareUpdateInfo: T) {
        // The cast is nullable, so a null value leaves the button alone; nothing here ever hides
        // it again.
        if ((firmwareUpdateInfo as FirmwareUpdateInfo?)?.target != null &&
            fragment.device?.permissions?.contains("device_setting") == true) {
            fragment.binding.deviceFirmware.innerButton.visibility = View.VISIBLE
        }
    }
}
