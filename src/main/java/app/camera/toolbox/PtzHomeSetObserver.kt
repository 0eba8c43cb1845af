/*
 * Shows a home-position-set dialog with code 144 only when the observed value is true.
 */
package app.camera.toolbox

import androidx.lifecycle.Observer
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.screen.camera.toolbox.CameraPTZFragment
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment

class PtzHomeSetObserver(
    private val fragment: CameraPTZFragment
) : Observer<Boolean?> {

    override fun onChanged(it: Boolean?) {
        // False is ignored, and a null value throws.
        if (it!!) {
            OkCancelPreferenceDialogFragment.showCustomOk(
                fragment,
                144,
                null,
                message = fragment.getString(
                    R.string.camera_footer_home_ptz_home_position_setting_completed
                )
            )
        }
    }

}
