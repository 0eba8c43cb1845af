/*
 * Pauses the emitted camera session when a wired connection is chosen, but only while the
 * discovery fragment holds a BLE service.
 */
package app.setup.connection

import android.util.Log
import androidx.lifecycle.Observer
import app.ble.camera.session.CameraSession
import com.pelvavio.safieviewer.screen.setup_camera.CameraDiscoveryFragment
import com.pelvavio.safieviewer.screen.setup_camera.ble.BleService

/**
 * 有線接続リスナー
 */
class WiredCameraObserver(private val fragment: CameraDiscoveryFragment) : Observer<CameraSession?> {
    override fun onChanged(cameraSession: CameraSession?) {
        // With no bound service, the emission is ignored and nothing is paused.
        if (fragment.bleService != null) {
            // A null session throws here, and only when the service is bound.
            val camera = cameraSession!!
            Log.d(BleService.TAG, "selectWired")
            // The session is not handed to the service here; it is only paused.
            camera.pause()
        }
    }
}
