/*
 * Shows the observed message in a custom OK dialog with request code 300, then reloads the
 * schedules when deviceId is set.
 */
package app.camera.timer

import com.pelvavio.safieviewer.screen.camera.device_settings.timer_settings.DeviceSettingsTimerFragment
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment
import androidx.lifecycle.Observer

class TimerRefreshObserver<T: Any>(private val fragment: DeviceSettingsTimerFragment) : Observer<T?> {
    override fun onChanged(error: T?) {
        error as String
        OkCancelPreferenceDialogFragment.showCustomOk(fragment, 300, null, error)
        fragment.deviceId?.let { fragment.viewModel.fetchSchedule(it) }
        // This reset runs even when deviceId is null and no reload starts.
        fragment.selectedPosition = 0
    }
}
