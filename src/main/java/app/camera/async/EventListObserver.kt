/*
 * Casts each emitted value to a list of VideoEvent, drops Connection entries, and redraws the
 * fragment's adapter with the remaining events.
 */
package app.camera.async

import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.domain.model.VideoEvent
import com.pelvavio.safieviewer.screen.camera.CameraEventListFragment

class EventListObserver<T>(
    val fragment: CameraEventListFragment
) : Observer<T> {
    override fun onChanged(t: T) {
        val events = (t as List<VideoEvent>)
            .filter { it !is VideoEvent.Connection }
        fragment.adapter.events = events
        fragment.adapter.notifyDataSetChanged()
    }
}
