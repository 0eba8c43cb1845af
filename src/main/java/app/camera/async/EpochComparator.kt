/*
 * Compares a VideoEvent's epoch with a fixed epoch, giving -1, 0 or 1, for List.binarySearch.
 */
package app.camera.async

import com.pelvavio.safieviewer.domain.model.VideoEvent

class EpochComparator(private val epoch: Long) : (VideoEvent) -> Int {
    constructor(e: VideoEvent) : this(e.epoch)

    override fun invoke(event: VideoEvent): Int {
        val eventEpoch = event.epoch
        return if (eventEpoch < epoch) -1 else if (eventEpoch == epoch) 0 else 1
    }
}
