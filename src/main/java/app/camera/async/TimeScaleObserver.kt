/*
 * Pushes each emitted TimelineScale into the fragment's timeline view; a value of any other type
 * makes the cast throw.
 */
package app.camera.async

import androidx.lifecycle.Observer
import app.timeline.TimelineScale
import com.pelvavio.safieviewer.screen.camera.CameraFragment

class TimeScaleObserver<T>(
    val fragment: CameraFragment
) : Observer<T> {
    override fun onChanged(t: T) {
        t as TimelineScale
        fragment.binding.timelineView.timeScale = t
    }
}
