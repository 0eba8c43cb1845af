package app.setup.connection

import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.screen.setup_camera.CameraDiscoveryFragment

/**
 * カメラリストリスナー
 */
class CameraListObserver(private val fragment: CameraDiscoveryFragment) : Observer<List<String>?> {

    override fun onChanged(items: List<String>?) {
        // A null list throws, and the whole list is swapped, so every row is redrawn.
        fragment.adapter.items = items!!
        fragment.adapter.notifyDataSetChanged()
    }
}
