/*
 * Turns a Boolean download result emitted to this observer into an OK/Cancel dialog on the capture
 * fragment, with a success or failure message.
 */
package app.camera.async

import androidx.lifecycle.Observer
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.screen.camera.CameraCaptureFragment
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment

internal class DownloadResultObserver<T>(private val fragment: CameraCaptureFragment) : Observer<T> {

    override fun onChanged(t: T) {
        // The cast throws on null or on a non-Boolean value, so the observed source must emit
        // Boolean.
        val success = t as Boolean
        val message = if (success) {
            R.string.bottom_text_download_succeeded
        } else {
            R.string.bottom_text_download_failed
        }

        OkCancelPreferenceDialogFragment.showWithCancel(
            targetFragment = fragment,
            requestCode = 134,
            title = null,
            message = fragment.getString(message)
        )
    }
}
