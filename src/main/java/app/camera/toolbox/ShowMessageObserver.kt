/*
 * Shows every observed message in an OK dialog with code 300; a null message throws.
 */
package app.camera.toolbox

import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment
import com.pelvavio.safieviewer.screen.camera.toolbox.CameraControllerFragment

class ShowMessageObserver(
    val fragment: CameraControllerFragment
) : Observer<String?> {

    override fun onChanged(it: String?) {
        OkCancelPreferenceDialogFragment.showCustomOk(
            fragment, 300, null, message = it!!
        )
    }

}
