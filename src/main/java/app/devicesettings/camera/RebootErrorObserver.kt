/*
 * Turns a reboot error string into a dialog with request code 299. It tries to parse the string as
 * ErrorData JSON, replaces the known not-connected description with a localized message, and
 * otherwise shows the raw string.
 */
package app.devicesettings.camera

import androidx.lifecycle.Observer
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.data.model.ErrorData
import com.pelvavio.safieviewer.screen.camera.device_settings.camera_settings.DeviceSettingsCameraFragment
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment

internal class RebootErrorObserver<T>(private val view: DeviceSettingsCameraFragment) : Observer<String> {
    override fun onChanged(value: String) {
        try {
            // fromJson can return null, hence the safe call, which sends that case to the else
            // branch.
            val errorData = com.google.gson.Gson().fromJson(value, ErrorData::class.java)
            when(errorData?.errorDescription) {
                "camera is not connected" -> {
                    val message = view.getString(R.string.device_settings_camera_is_not_connected)
                    OkCancelPreferenceDialogFragment.showWithCancel(view, 299,null, message)
                }
                else -> {
                    OkCancelPreferenceDialogFragment.showWithCancel(view, 299,null, value)
                }
            }
        } catch(jpe: com.google.gson.JsonSyntaxException) {
            // Text that is not valid JSON is shown as is, the same as the else branch.
            OkCancelPreferenceDialogFragment.showWithCancel(view, 299,null, value)
        }
    }
}
