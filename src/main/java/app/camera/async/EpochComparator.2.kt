package app.camera.async

import com.pelvavio.safieviewer.domain.model.VideoEvent

internal class EpochComparator(private val epoch: Long) : (VideoEvent) -> Int {
    /**
     * Gives the sign of event epoch against the target, as binarySearch expects.
     */
    override fun invoke(event: VideoEvent): Int {
        val eventEpoch = event.epoch
        return if (eventEpoch < epoch) -1 else if (eventEpoch == epoch) 0 else 1
    }
}
