/*
 * Shows the observed String in a custom OK dialog with request code 300. A null or non-String
 * value makes the cast throw before any dialog.
 */
package app.camera.timer

import com.pelvavio.safieviewer.screen.camera.device_settings.timer_settings.DeviceSettingsTimerFragment
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment
import androidx.lifecycle.Observer

class TimerErrorObserver<T: Any>(private val fragment: DeviceSettingsTimerFragment) : Observer<T?> {
    override fun onChanged(error: T?) {
        error as String
        OkCancelPreferenceDialogFragment.showCustomOk(fragment, 300, null, error)
    }
}
