/*
 * Passes each emitted list of video events straight to the camera screen's timeline view,
 * replacing its event list.
 */
package app.camera.async

import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.domain.model.VideoEvent
import com.pelvavio.safieviewer.screen.camera.CameraFragment

internal class EventListObserver2(private val fragment: CameraFragment) :
    Observer<List<VideoEvent>> {
    override fun onChanged(value: List<VideoEvent>) {
        fragment.binding.timelineView.eventList = value
    }
}
