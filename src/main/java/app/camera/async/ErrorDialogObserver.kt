/*
 * Turns each error JSON string into a user-facing OK dialog on the camera fragment, then refreshes
 * the duration picker's labels if that child fragment is present.
 */
package app.camera.async

import androidx.lifecycle.Observer
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.screen.camera.CameraFragment
import com.pelvavio.safieviewer.screen.camera.DurationPickerFragment
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment

class ErrorDialogObserver(private val fragment: CameraFragment) : Observer<String> {
    override fun onChanged(t: String) {
        // The parsed error description picks the message: no remaining time gives the
        // insufficient-storage text, don't have permission gives the permission text, and anything
        // else, including a string that yields no error data, gives the generic error text.
        when(ServiceResponse.jsonToErrorData(t)?.errorDescription) {
            "no remaining time" -> OkCancelPreferenceDialogFragment.showCustomOk(
                fragment,
                131,
                null,
                message = fragment.getString(R.string.create_movieclip_error_insufficient_storage)
            )
            "don't have permission" -> OkCancelPreferenceDialogFragment.showCustomOk(
                fragment,
                131,
                null,
                message = fragment.getString(R.string.create_movieclip_error_permission)
            )
            else -> OkCancelPreferenceDialogFragment.showCustomOk(
                fragment,
                131,
                null,
                message = fragment.getString(R.string.create_movieclip_error_other)
            )
        }

        (fragment.childFragmentManager.findFragmentByTag(
            DurationPickerFragment.TAG
        ) as? DurationPickerFragment)?.updateLabels()
    }

}
