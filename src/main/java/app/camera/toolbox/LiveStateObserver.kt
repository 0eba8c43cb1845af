/*
 * Forwards each live-state value to the fragment's play button update; a null value throws.
 */
package app.camera.toolbox

import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.screen.camera.toolbox.CameraControllerFragment

class LiveStateObserver(
    private val fragment: CameraControllerFragment
) : Observer<Boolean?> {

    override fun onChanged(it: Boolean?) {
        CameraControllerFragment.updatePlayButton(fragment, it!!)
    }

}
