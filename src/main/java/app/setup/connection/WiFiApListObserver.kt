package app.setup.connection

import androidx.lifecycle.Observer
import app.ble.camera.session.WiFiApInfo
import com.pelvavio.safieviewer.screen.setup_camera.CameraSetupConnectionFragment

/**
 * Passes the latest access point list to the list adapter.
 */
class WiFiApListObserver<T>(val fragment: CameraSetupConnectionFragment) : Observer<T> {
    override fun onChanged(value: T) {
        // Throws ClassCastException if the value is null or not a List.
        val wiFiApList = value as List<WiFiApInfo>
        // The adapter refreshes itself when its items are replaced
        fragment.adapter.items = wiFiApList
    }
}
