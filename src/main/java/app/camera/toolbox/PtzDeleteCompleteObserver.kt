/*
 * Shows a delete-complete dialog with code 149 only when the observed value is true.
 */
package app.camera.toolbox

import androidx.lifecycle.Observer
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.screen.camera.toolbox.CameraPTZFragment
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment

class PtzDeleteCompleteObserver(
    private val fragment: CameraPTZFragment
): Observer<Boolean?> {

    override fun onChanged(it: Boolean?) {
        // False is ignored, and a null value throws.
        if (it!!) {
            OkCancelPreferenceDialogFragment.showCustomOk(
                fragment,
                149,
                null,
                message = fragment.getString(R.string.common_complete_to_delete),
            )
        }
    }

}
