/*
 * Opens the invalid-token dialog each time the observed Boolean is delivered.
 */
package app.devicesettings.camera

import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.screen.camera.device_settings.camera_settings.DeviceSettingsCameraFragment
import com.pelvavio.safieviewer.screen.common.InvalidTokenDialogFragment

internal class InvalidTokenObserver<T>(private val view: DeviceSettingsCameraFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        // The value is ignored, so false opens the dialog too; requireFragmentManager throws if
        // the fragment is not attached.
        InvalidTokenDialogFragment.show(view.requireFragmentManager())
    }
}
