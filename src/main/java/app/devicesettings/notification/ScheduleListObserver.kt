/*
 * Renders a fetched schedule list on the notification settings screen. A non-empty list shows the
 * schedule section and add button and hides the placeholder and basic section; an empty list does
 * the reverse. The add button is enabled below 10 schedules and disabled at 10 or more. The list
 * is then handed to the adapter, the fragment's scheduleCount and notificationCell.
 */
package app.devicesettings.notification

import android.view.View
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.screen.camera.device_settings.notification_settings.DeviceSettingsNotificationFragment
import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.data.model.NotificationSchedule

class ScheduleListObserver<T>(private val fragment: DeviceSettingsNotificationFragment) : Observer<T> {
    override fun onChanged(t:T) {
        // The value must be a non-null list of NotificationSchedule.
        val schedules = t as List<NotificationSchedule>?
        if(schedules!!.isNotEmpty() ){
            DeviceSettingsNotificationFragment.getBinding(fragment).noScheduleHolderView.visibility = View.GONE
            DeviceSettingsNotificationFragment.getBinding(fragment).rootBasic.visibility = View.GONE
            DeviceSettingsNotificationFragment.getBinding(fragment).rootSchedule.visibility = View.VISIBLE
            DeviceSettingsNotificationFragment.getBinding(fragment).addScheduleButton.visibility = View.VISIBLE
        }else{
            DeviceSettingsNotificationFragment.getBinding(fragment).rootSchedule.visibility = View.GONE
            DeviceSettingsNotificationFragment.getBinding(fragment).addScheduleButton.visibility = View.GONE
            DeviceSettingsNotificationFragment.getBinding(fragment).noScheduleHolderView.visibility = View.VISIBLE
            DeviceSettingsNotificationFragment.getBinding(fragment).rootBasic.visibility = View.VISIBLE
        }
        // Example: 9 schedules keep the button enabled, while 10 disable it and paint it with
        // bg_error. With an empty list the button is hidden but still enabled.
        if (schedules!!.size < 10) {
            DeviceSettingsNotificationFragment.getBinding(fragment).addScheduleButton.isEnabled = true
            // The enabled color follows the app label string, using theme_color_ccv for that label
            // and theme_color otherwise.
            if (fragment.getString(R.string.applicationLabel) ==  "CLOUD CAMERA VIEW"){
                DeviceSettingsNotificationFragment.getBinding(fragment).addScheduleButton.setBackgroundColor(fragment.resources.getColor(R.color.theme_color_ccv))
            }else{
                DeviceSettingsNotificationFragment.getBinding(fragment).addScheduleButton.setBackgroundColor(fragment.resources.getColor(R.color.theme_color))
            }
        } else {
            DeviceSettingsNotificationFragment.getBinding(fragment).addScheduleButton.isEnabled = false
            DeviceSettingsNotificationFragment.getBinding(fragment).addScheduleButton.setBackgroundColor(fragment.resources.getColor(R.color.bg_error))
        }
        DeviceSettingsNotificationFragment.getScheduleAdapter(fragment).schedules = schedules
        fragment.scheduleCount = schedules.size
        DeviceSettingsNotificationFragment.getBinding(fragment).notificationCell.timeSchedule = schedules
        // The adapter is told to redraw only after its schedules are replaced.
        DeviceSettingsNotificationFragment.getScheduleAdapter(fragment).notifyDataSetChanged()
    }
}
