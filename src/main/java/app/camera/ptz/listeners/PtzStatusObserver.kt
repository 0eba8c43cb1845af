/*
 * Observes the pan, tilt and zoom status and asks the PTZ control fragment to refresh its controls
 * on each emission, ignoring the value itself.
 */
package app.camera.ptz.listeners

import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.data.model.PTZStatus
import com.pelvavio.safieviewer.screen.camera.toolbox.ptz.PTZControlFragment

/**
 * Pan, Tilt, Zoom の状況を受け取るリスナー
 */
class PtzStatusObserver(private val fragment: PTZControlFragment) : Observer<PTZStatus?> {
    override fun onChanged(t: PTZStatus?) {
        fragment.updatePtzControls()
    }
}
