/*
 * Shows each emitted value, which must be a String, as a custom OK dialog on the notification
 * settings fragment with request code 400.
 */
package app.devicesettings.notification

import com.pelvavio.safieviewer.screen.camera.device_settings.notification_settings.DeviceSettingsNotificationFragment
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment
import androidx.lifecycle.Observer

class FragmentErrorMessageObserver<T>(private val fragment:DeviceSettingsNotificationFragment) : Observer<T> {
    override fun onChanged(t: T) {
        val ev = t as String
        OkCancelPreferenceDialogFragment.showCustomOk(fragment,400,null,ev)
    }
}
