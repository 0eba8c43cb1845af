/*
 * Shows a localized confirmation in an OK dialog with request code 131 after a schedule is added.
 * Only a non-null response whose status is exactly "success" triggers it; any other status shows
 * nothing.
 */
package app.camera.timer

import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.data.model.PostResponseSchedule
import com.pelvavio.safieviewer.screen.camera.device_settings.timer_settings.DeviceSettingsTimerAddScheduleFragment
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment
import androidx.lifecycle.Observer

class AddScheduleSuccessObserver<T>(private val fragment: DeviceSettingsTimerAddScheduleFragment) : Observer<T?> {
    override fun onChanged(response: T?) {
        // The nullable cast lets null through to the status check, but a value of another type
        // throws here.
        val result = response as PostResponseSchedule?
        if(result?.status == "success"){
            val message = fragment.getString(R.string.alert_message_add_schedule)
            OkCancelPreferenceDialogFragment.showOk(fragment, 131, null, message, false)
        }
    }
}
