/*
 * Shows the add-schedule confirmation dialog only when a create result arrives with status
 * "success"; a null result or any other status shows nothing.
 */
package app.devicesettings.notification

import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.data.model.NotificationCreateResult
import com.pelvavio.safieviewer.screen.camera.device_settings.notification_settings.DeviceSettingsNotificationAddFragment
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment
import androidx.lifecycle.Observer

class AddScheduleSuccessObserver<T>(private val fragment: DeviceSettingsNotificationAddFragment) : Observer<T> {
    override fun onChanged(t: T) {
        val result = t as NotificationCreateResult?
        if ("success" == result?.status) {
            // Uses request code 131, the same one the schedule-limit error dialog uses.
            OkCancelPreferenceDialogFragment.showOk(fragment, 131, null, fragment.getString(R.string.alert_message_add_schedule), false)
        }
    }
}
