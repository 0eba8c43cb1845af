/*
 * Shows a dewarp-mode error message in an OK/Cancel dialog on the dewarp settings fragment,
 * passing the text through unchanged.
 */
package app.devicesettings.dewarpmode

import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.screen.camera.device_settings.camera_settings.dewarp_mode.DeviceSettingsCameraDewarpFragment
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment

class DewarpMessageObserver(
    private val fragment: DeviceSettingsCameraDewarpFragment
) : Observer<String> {
    override fun onChanged(message: String) {
        OkCancelPreferenceDialogFragment.showOkCancel(fragment, 300, null, message)
    }
}
