/*
 * Confirms a finished deletion with a plain alert dialog, then reloads the schedules through the
 * fragment's view model. Nothing happens for a null message or for a fragment without a context.
 * The reload also needs a non-null deviceId.
 */
package app.camera.timer

import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.screen.camera.device_settings.timer_settings.DeviceSettingsTimerFragment
import androidx.lifecycle.Observer

class DeleteScheduleObserver<T: Any>(private val fragment: DeviceSettingsTimerFragment) : Observer<T?> {
    override fun onChanged(response: T?) {
        val reason = response as String?
        if (reason != null){
            fragment.context?.let {
                val dialog = androidx.appcompat.app.AlertDialog.Builder(it)
                dialog.setMessage(R.string.timer_setting_complete_to_delete_schedule)
                dialog.setPositiveButton(R.string.common_ok, NoOpClickListener)
                dialog.show()
                // The reload sits inside the context block, so a detached fragment skips both the
                // dialog and the refresh.
                fragment.deviceId?.let { fragment.viewModel.fetchSchedule(it) }
            }
        }
    }
}
