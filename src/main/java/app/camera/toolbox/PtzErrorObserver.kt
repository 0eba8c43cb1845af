/*
 * Shows a PTZ error dialog for an observed (message, refreshable) pair, unless a dialog with the
 * same tag is already showing.
 */
package app.camera.toolbox

import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.data.model.ErrorData
import com.pelvavio.safieviewer.screen.camera.toolbox.CameraPTZFragment
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment

class PtzErrorObserver(
    private val fragment: CameraPTZFragment
) : Observer<Pair<String, Boolean>?> {

    override fun onChanged(it: Pair<String, Boolean>?) {
        // The pair must be non-null; a null value throws.
        val message = it!!.first; val isRefereshable = it.second
        OkCancelPreferenceDialogFragment.apply {
            if (fragment.fragmentManager?.findFragmentByTag(TAG) == null) {
                try {
                    // The message is read as JSON error data. An internal_server_error is shown as
                    // a localized text, and any other error shows the raw message.
                    val ptzError = Gson().fromJson(message, ErrorData::class.java)
                    if (ptzError.error == "internal_server_error") {
                        // Refreshable errors use code 142 and cannot be dismissed by cancelling.
                        // Others use code 143 and can be.
                        showOk(
                            fragment,
                            if (isRefereshable) 142 else 143,
                            null,
                            message = fragment.getString(R.string.camera_ptz_internal_server_error),
                            cancelable = !isRefereshable
                        )
                    } else
                        showOk(
                            fragment,
                            if (isRefereshable) 142 else 143,
                            null,
                            message = message,
                            cancelable = !isRefereshable
                        )
                } catch (e: Exception) {
                    // If parsing or reading the error throws, the raw message is shown with the
                    // same code and cancel rules.
                    showOk(
                        fragment,
                        if (isRefereshable) 142 else 143,
                        null,
                        message = message,
                        cancelable = !isRefereshable
                    )
                }
            }

        }
    }

}
