/*
 * Hands a camera session chosen over SSID to the bound BLE service as its current camera, clears
 * the service's stopped flag and resumes the session.
 */
package app.setup.connection

import android.util.Log
import androidx.lifecycle.Observer
import app.ble.camera.session.CameraSession
import com.pelvavio.safieviewer.screen.setup_camera.CameraDiscoveryFragment
import com.pelvavio.safieviewer.screen.setup_camera.ble.BleService

/**
 * SSID接続リスナー
 */
class SsidCameraObserver(private val fragment: CameraDiscoveryFragment) : Observer<CameraSession?> {
    override fun onChanged(cameraSession: CameraSession?) {
        val bleService = fragment.bleService
        // While the service is not bound, the emission is dropped and the session is not resumed.
        if (bleService != null) {
            // A null session throws here, and only when the service is bound.
            val camera = cameraSession!!
            Log.d(BleService.TAG, "selectSsid")
            bleService.currentCamera = camera
            bleService.isStopped = false
            // Called after the service fields are set, so once resumed the session is already the
            // service's current camera and is not marked as stopped.
            camera.resume()
        }
    }
}
