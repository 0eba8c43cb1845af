package app.camera.timer

import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.data.model.ErrorData
import com.pelvavio.safieviewer.screen.camera.device_settings.timer_settings.DeviceSettingsTimerAddScheduleFragment
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment
import h.c.c.i
import h.c.c.v
import p.o.n

/**
 * Shows the failure of adding a schedule as an OK dialog with request code 131. The response must
 * be a String, or the cast throws before any dialog appears.
 */
class AddScheduleErrorObserver<T: Any>(private val fragment: DeviceSettingsTimerAddScheduleFragment) : n<T> {
    override fun d(response: T?) {
        response as String
        try {
            // Parse the response as an error JSON; anything that doesn't parse is shown as-is
            val errorData = i().b(response, ErrorData::class.java)
            // The server's "reaching limit" description is swapped for the localized limit
            // message. Every other description is shown verbatim.
            if (errorData.errorDescription == "reaching limit"){

                val message = fragment.getString(R.string.schedule_reaching_limit_error)
                OkCancelPreferenceDialogFragment.showOk(fragment, 131, null, message, false)

            } else OkCancelPreferenceDialogFragment.showOk(fragment, 131, null, errorData.errorDescription, false)

        } catch (err: v) {
            OkCancelPreferenceDialogFragment.showOk(fragment, 131, null, response, false)
        }
    }
}
