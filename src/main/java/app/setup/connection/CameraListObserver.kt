/*
 * Replaces the discovery fragment's adapter items with each emitted camera-session list and
 * redraws them all.
 */
package app.setup.connection

import androidx.lifecycle.Observer
import app.ble.camera.session.CameraSession
import com.pelvavio.safieviewer.screen.setup_camera.CameraDiscoveryFragment

/**
 * カメラリストリスナー
 */
class CameraListObserver(private val fragment: CameraDiscoveryFragment) : Observer<List<CameraSession>?> {

    override fun onChanged(items: List<CameraSession>?) {
        // A null list throws here, before the adapter changes.
        fragment.adapter.items = items!!
        fragment.adapter.notifyDataSetChanged()
    }
}
