/*
 * Opens the invalid-token dialog on the dewarp fragment whenever its LiveData emits, ignoring the
 * value.
 */
package app.devicesettings.dewarpmode

import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.screen.camera.device_settings.camera_settings.dewarp_mode.DeviceSettingsCameraDewarpFragment
import com.pelvavio.safieviewer.screen.common.InvalidTokenDialogFragment

class DewarpInvalidTokenObserver(
    private val fragment: DeviceSettingsCameraDewarpFragment
) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        InvalidTokenDialogFragment.show(fragment.requireFragmentManager())
    }
}
