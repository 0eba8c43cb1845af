/*
 * Passes each emitted list of media periods to the camera fragment's timeline view.
 */
package app.camera.async

import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.domain.model.MediaPeriod
import com.pelvavio.safieviewer.screen.camera.CameraFragment

internal class TimelineMediaObserver<T>(private val fragment: CameraFragment) : Observer<T> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(t: T) {
        // The cast is unchecked, and a null list throws at the non-null assertion below.
        val mediaList = t as List<MediaPeriod>?
        fragment.binding.timelineView.mediaList = mediaList!!
    }
}
