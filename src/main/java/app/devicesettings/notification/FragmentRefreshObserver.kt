/*
 * Treats any emitted value as a signal to reload the schedules and, when deviceId is set, to fetch
 * the schedule list and the event setting again.
 */
package app.devicesettings.notification

import com.pelvavio.safieviewer.screen.camera.device_settings.notification_settings.DeviceSettingsNotificationFragment
import androidx.lifecycle.Observer

class FragmentRefreshObserver<T>(private val fragment:DeviceSettingsNotificationFragment): Observer<T> {
    override fun onChanged(t: T) {
        fragment.reloadSchedules()
        fragment.deviceId?.let {
            fragment.viewModel.fetchNotificationSchedule(it)
        }
        fragment.deviceId?.let {
            fragment.viewModel.fetchEventSetting(it)
        }
    }
}
