/*
 * Turns an error string from adding a schedule into an OK-only dialog. The text is parsed as
 * ErrorData JSON: a "reaching limit" description gets the localized limit message, and any other
 * description is shown as it is.
 */
package app.devicesettings.notification

import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.data.model.ErrorData
import com.pelvavio.safieviewer.screen.camera.device_settings.notification_settings.DeviceSettingsNotificationAddFragment
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import androidx.lifecycle.Observer

class AddScheduleErrorObserver<T>
(private val fragment: DeviceSettingsNotificationAddFragment) : Observer<T> {
    override fun onChanged(t: T) {
        val ev = t as String
        try {
            val errorData = Gson().fromJson(ev, ErrorData::class.java)
            if ("reaching limit" == errorData.errorDescription) {
                OkCancelPreferenceDialogFragment.showOk(fragment, 131,
                        null, fragment.getString(R.string.schedule_reaching_limit_error), false)
            } else {
                OkCancelPreferenceDialogFragment.showOk(fragment, 132,
                        null, errorData.errorDescription, false)
            }
        } catch (e: JsonSyntaxException) {
            // Text that is not valid JSON is shown as the raw string itself, with the same request
            // code as other errors.
            OkCancelPreferenceDialogFragment.showOk(fragment, 132,
                    null, ev, false)
        }
    }
}
