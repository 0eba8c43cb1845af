/*
 * Handles a failed device-name save by showing an OK dialog. If the posted JSON error text parses
 * to an error described as "server error", it shows the localized unsupported-characters message
 * and resets the name field to the device's saved name. Otherwise it shows the raw text.
 */
package app.devicesettings

import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.screen.camera.device_settings.DeviceSettingsFragment
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment

internal class DeviceNameErrorObserver<T>(private val fragment: DeviceSettingsFragment) : androidx.lifecycle.Observer<T> {
    override fun onChanged(message: T) {
        // The cast throws ClassCastException if the observed value is not a String.
        val msg = message as String
        val error = ServiceResponse.jsonToErrorData(msg)
        if (error != null && error.errorDescription == "server error") {
            OkCancelPreferenceDialogFragment.showCustomOk(fragment,
                299,
                title = null,
                message = fragment.getString(R.string.unsupported_chars_error)
            )
            fragment.binding.deviceName.titleText = fragment.device?.setting?.name
        } else {
            OkCancelPreferenceDialogFragment.showCustomOk(fragment, 299, title = null, message = msg)
        }
    }
}
