/*
 * Shows the fixed reboot-begun text when a non-null value arrives; the value's own content is not
 * displayed.
 */
package app.devicesettings.camera

import androidx.lifecycle.Observer
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.screen.camera.device_settings.camera_settings.DeviceSettingsCameraFragment

internal class RebootBegunObserver<T>(private val view: DeviceSettingsCameraFragment) : Observer<String?> {
    override fun onChanged(value: String?) {
        value?.also {
            view.showMessage(view.getString(R.string.camera_setting_reboot_begun))
        }
    }
}
