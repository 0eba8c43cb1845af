/*
 * Handles the outcome message of a change. A null value is ignored, an empty string counts as a
 * completed delete and shows the localized delete-complete text with code 300, and any other text
 * is shown as it is with code 400.
 */
package app.devicesettings.notification

import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.screen.camera.device_settings.notification_settings.DeviceSettingsNotificationFragment
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment
import androidx.lifecycle.Observer

class FragmentMessageRefreshObserver<T>(private val fragment:DeviceSettingsNotificationFragment) : Observer<T> {
    override fun onChanged(ev: T) {
        val ev = ev as String?
        ev?.let {
            if(ev == ""){
                OkCancelPreferenceDialogFragment.showCustomOk(fragment, 300,null, fragment.getString(R.string.common_complete_to_delete))
            }else{
                OkCancelPreferenceDialogFragment.showCustomOk(fragment, 400, null, it)
            }
            // In both cases the schedule list and event settings are refreshed; the fetches run
            // only when deviceId is set.
            fragment.reloadSchedules()
            fragment.deviceId?.let {
                fragment.viewModel.fetchNotificationSchedule(it)
            }
            fragment.deviceId?.let {
                fragment.viewModel.fetchEventSetting(it)
            }
        }
    }
}
