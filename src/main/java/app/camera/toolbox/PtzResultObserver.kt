/*
 * Shows a dialog with code 143 for PTZ timeout and network errors, each with its own localized
 * message.
 */
package app.camera.toolbox

import androidx.lifecycle.Observer
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.domain.model.PTZOperationResult
import com.pelvavio.safieviewer.screen.camera.toolbox.CameraPTZFragment
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment

class PtzResultObserver(
    private val fragment: CameraPTZFragment
): Observer<PTZOperationResult> {

    override fun onChanged(it: PTZOperationResult) {
        when (it) {
            is PTZOperationResult.TimeoutError -> OkCancelPreferenceDialogFragment.showCustomOk(
                fragment,
                143,
                null,
                message = fragment.getString(R.string.camera_ptz_timeout_error)
            )
            is PTZOperationResult.NetworkError -> OkCancelPreferenceDialogFragment.showCustomOk(
                fragment,
                143,
                null,
                message = fragment.getString(R.string.internet_connection_offline)
            )
            else -> Unit
        }
    }

}
