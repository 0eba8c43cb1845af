/*
 * Shows the add-schedule failure as an OK dialog on the add-schedule fragment, with request code
 * 131. The value is parsed as ErrorData JSON. A "reaching limit" description is replaced by a
 * localized message, any other description is shown as received, and text that Gson rejects as
 * JSON is shown raw.
 */
package app.camera.timer

import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.data.model.ErrorData
import com.pelvavio.safieviewer.screen.camera.device_settings.timer_settings.DeviceSettingsTimerAddScheduleFragment
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import androidx.lifecycle.Observer

class AddScheduleErrorObserver<T: Any>(private val fragment: DeviceSettingsTimerAddScheduleFragment) : Observer<T?> {
    override fun onChanged(response: T?) {
        // A null or non-String value makes this cast throw before any dialog appears.
        response as String
        try {
            // Parse the response as an error JSON; anything that doesn't parse is shown as-is
            val errorData = Gson().fromJson(response, ErrorData::class.java)
            if (errorData.errorDescription == "reaching limit"){

                val message = fragment.getString(R.string.schedule_reaching_limit_error)
                OkCancelPreferenceDialogFragment.showOk(fragment, 131, null, message, false)

            } else OkCancelPreferenceDialogFragment.showOk(fragment, 131, null, errorData.errorDescription, false)

        } catch (err: JsonSyntaxException) {
            // The unparsed response body becomes the dialog message.
            OkCancelPreferenceDialogFragment.showOk(fragment, 131, null, response, false)
        }
    }
}
