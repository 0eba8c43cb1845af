/*
 * Shows the invalid-token dialog on the PTZ fragment's parent fragment manager for every observed
 * value.
 */
package app.camera.toolbox

import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.screen.camera.toolbox.CameraPTZFragment
import com.pelvavio.safieviewer.screen.common.InvalidTokenDialogFragment

class PtzInvalidTokenObserver(
    private val fragment: CameraPTZFragment
): Observer<Boolean> {

    override fun onChanged(it: Boolean) {
        InvalidTokenDialogFragment.show(fragment.parentFragmentManager)
    }

}
