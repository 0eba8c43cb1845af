/*
 * Observes the camera LiveData and asks the PTZ control fragment to refresh its controls on every
 * emission, including null, without reading the value.
 */
package app.camera.ptz.listeners

import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.domain.model.DeviceCamera
import com.pelvavio.safieviewer.screen.camera.toolbox.ptz.PTZControlFragment

/**
 * カメラ情報の変更を受け取るリスナー
 */
class PtzCameraObserver (private val fragment: PTZControlFragment) : Observer<DeviceCamera?> {
    override fun onChanged(t: DeviceCamera?) {
        fragment.updatePtzControls()
    }
}
