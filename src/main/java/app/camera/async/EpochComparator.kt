package app.camera.async

import com.pelvavio.safieviewer.domain.model.VideoEvent

/**
 * Compares each element's epoch with e's. This is the form binarySearch expects: negative when the
 * element comes before e.
 */
class EpochComparator(private val e: VideoEvent) : (VideoEvent) -> Int {
    override fun invoke(that: VideoEvent): Int {
        return if (that.epoch < e.epoch) -1 else if (that.epoch == e.epoch) 0 else 1
    }
}
