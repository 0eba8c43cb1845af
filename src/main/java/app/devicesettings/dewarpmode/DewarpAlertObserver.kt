/*
 * Shows a fixed OK dialog after a dewarp mode change succeeds, using the app's camera-settings
 * alert text rather than the posted message.
 */
package app.devicesettings.dewarpmode

import androidx.lifecycle.Observer
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.screen.camera.device_settings.camera_settings.dewarp_mode.DeviceSettingsCameraDewarpFragment
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment

class DewarpAlertObserver(
    private val fragment: DeviceSettingsCameraDewarpFragment
) : Observer<String?> {
    override fun onChanged(message: String?) {
        // Uses 299, unlike the 300 of the error-message dialogs.
        OkCancelPreferenceDialogFragment.showCustomOk(
            fragment,
            299,
            null,
            fragment.getString(R.string.alert_message_camera_settings)
        )
    }
}
