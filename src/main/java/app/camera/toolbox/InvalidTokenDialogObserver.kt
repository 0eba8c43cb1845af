/*
 * Shows the invalid-token dialog on the fragment's parent fragment manager every time a value
 * arrives, whether it is true or false.
 */
package app.camera.toolbox

import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.screen.camera.toolbox.CameraControllerFragment
import com.pelvavio.safieviewer.screen.common.InvalidTokenDialogFragment

class InvalidTokenDialogObserver(
    private val fragment: CameraControllerFragment
): Observer<Boolean> {

    override fun onChanged(it: Boolean) {
        InvalidTokenDialogFragment.show(fragment.parentFragmentManager)
    }

}
