/*
 * Enables the four playback buttons when the observed flag is false and disables them when it is
 * true.
 */
package app.camera.toolbox

import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.screen.camera.toolbox.CameraControllerFragment

class PlaybackControlsObserver(
    private val fragment: CameraControllerFragment
) : Observer<Boolean?> {

    override fun onChanged(it: Boolean?) {
        // The value must be non-null; a null value throws.
        val enabled = !it!!
        with (fragment.binding) {
            btnToLive.isEnabled = enabled
            btnReplaySpeed.isEnabled = enabled
            btnBack15.isEnabled = enabled
            btnForward15.isEnabled = enabled
        }
    }

}
