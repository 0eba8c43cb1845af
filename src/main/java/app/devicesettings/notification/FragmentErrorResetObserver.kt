/*
 * Shows the emitted error string in a custom OK dialog with request code 400, then resets the
 * fragment's editingIndex to 0.
 */
package app.devicesettings.notification

import com.pelvavio.safieviewer.screen.camera.device_settings.notification_settings.DeviceSettingsNotificationFragment
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment
import androidx.lifecycle.Observer

class FragmentErrorResetObserver<T>(private val fragment:DeviceSettingsNotificationFragment) : Observer<T> {
    override fun onChanged(ev: T) {
        val ev = ev as String
        OkCancelPreferenceDialogFragment.showCustomOk(fragment, 400,null,ev)
        fragment.editingIndex = 0
    }
}
