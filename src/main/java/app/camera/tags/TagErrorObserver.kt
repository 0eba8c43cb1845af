/*
 * Turns an error message into a dialog. The message is parsed as JSON error data. A description
 * that contains "already exists" or equals "unsupported_chars" is replaced by localized text, and
 * anything else is shown as the raw message.
 */
package app.camera.tags

import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.screen.camera.device_settings.tag_list.DeviceSettingsTagListFragment
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment
import androidx.lifecycle.Observer

class TagErrorObserver<T>(val fragment: DeviceSettingsTagListFragment) : Observer<T> {

    override fun onChanged(message: T) {
        val msg = message as String
        val errorData = ServiceResponse.jsonToErrorData(msg)
        if (errorData != null) {
            // This substring check runs before the exact unsupported_chars match, and each branch
            // returns, so only one dialog is shown.
            if (errorData.errorDescription.contains("already exists")) {
                val errorText = fragment.getString(R.string.tag_list_error_already_exists)
                OkCancelPreferenceDialogFragment.showCustomOk(
                    fragment,
                    420, null, errorText
                )
                return
            }

            if (errorData.errorDescription == "unsupported_chars") {
                val errorText = fragment.getString(R.string.unsupported_chars_error)
                OkCancelPreferenceDialogFragment.showCustomOk(
                    fragment,
                    420, null, errorText
                )
                return
            }
        }

        // Reached when parsing gives null or neither description matches, so the user sees the
        // unparsed message text.
        OkCancelPreferenceDialogFragment.showCustomOk(
            fragment,
            420, null, msg
        )
    }
}
