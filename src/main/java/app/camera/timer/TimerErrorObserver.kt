package app.camera.timer

import com.pelvavio.safieviewer.screen.camera.device_settings.timer_settings.DeviceSettingsTimerFragment
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment
import p.o.n

/**
 * Shows a timer-screen error string in a custom OK dialog with request code 300.
 */
class TimerErrorObserver<T: Any>(private val fragment: DeviceSettingsTimerFragment) : n<T> {
    override fun d(error: T?) {
        error as String
        OkCancelPreferenceDialogFragment.showCustomOk(fragment, 300, null, error)
    }
}
