/*
 * Renders a fetched schedule list in the timer fragment. It switches between the list and the
 * empty-state view, hands the list to the adapter, stores the count, enables or disables the add
 * button, and updates the time-schedule view. The adapter data is replaced before the
 * notifyDataSetChanged call at the end, so the redraw uses the new list.
 */
package app.camera.timer

import android.view.View
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.data.model.Schedule
import com.pelvavio.safieviewer.screen.camera.device_settings.timer_settings.DeviceSettingsTimerFragment
import androidx.lifecycle.Observer

class ScheduleListObserver<T: Any>(private val fragment: DeviceSettingsTimerFragment) : Observer<T?> {
    override fun onChanged(response: T?) {
        // This unchecked cast throws for null or a non-List value. The element type is not checked
        // at runtime.
        response as List<Schedule>
        if (response.isNotEmpty()) {
            fragment.binding.noScheduleHolderView.visibility = View.GONE
            fragment.binding.scheduleList.visibility = View.VISIBLE
        } else {
            fragment.binding.scheduleList.visibility = View.GONE
            fragment.binding.noScheduleHolderView.visibility = View.VISIBLE
        }

        // An empty list still reaches the adapter and the time-schedule view, so they are cleared
        // rather than left stale.
        fragment.adapter.schedules = response
        fragment.scheduleCount = response.size

        // At most 10 schedules can be added
        if(response.size < 10) {
            fragment.binding.addScheduleButton.isEnabled = true

            // The theme colour depends on the application label: the string "CLOUD CAMERA VIEW"
            // selects theme_color_ccv, and any other label uses theme_color.
            if (fragment.getString(R.string.applicationLabel) == "CLOUD CAMERA VIEW")
                fragment.binding.addScheduleButton.setBackgroundColor(fragment.resources.getColor(R.color.theme_color_ccv))
            else
                fragment.binding.addScheduleButton.setBackgroundColor(fragment.resources.getColor(R.color.theme_color))
        }else{
            fragment.binding.addScheduleButton.isEnabled = false
            fragment.binding.addScheduleButton.setBackgroundColor(fragment.resources.getColor(R.color.bg_error))
        }

        fragment.binding.timeSchedule.setTimeSchedule(response)
        fragment.adapter.notifyDataSetChanged()
    }
}
