/*
 * Redraws the fragment's event list on every emitted Boolean, whether it is true or false.
 */
package app.camera.async

import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.screen.camera.CameraEventListFragment

class EventRefreshObserver<T>(
    val fragment: CameraEventListFragment
) : Observer<T> {
    override fun onChanged(t: T) {
        t as Boolean
        fragment.adapter.notifyDataSetChanged()
    }
}
