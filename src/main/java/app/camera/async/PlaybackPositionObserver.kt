/*
 * Keeps the camera fragment's timeline seek position and time label in step with each emitted Long
 * playback position.
 */
package app.camera.async

import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.screen.camera.CameraFragment

internal class PlaybackPositionObserver<T>(private val fragment: CameraFragment) : Observer<T> {

    override fun onChanged(t: T) {
        val playbackPosition = t as Long
        fragment.binding.layoutTimeline.seekToTime(playbackPosition)
        CameraFragment.setTimeLabel(fragment, playbackPosition)
    }
}
