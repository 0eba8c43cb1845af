/*
 * Moves playback to the event beside an epoch in the chosen direction. The event is found by
 * binary search over the view model's events. Then live mode is left, the current time is set to
 * that event's epoch and a VOD stream is fetched there.
 */
package app.camera.async

internal class SeekEventCoroutine(
    private val viewModel: CameraViewModel,
    private val epoch: Long,
    private val forward: Boolean
) {
    suspend operator fun invoke() {
        // Get events around the epoch
        val eventEpoch = synchronized(viewModel.events) {
            val comparisonValue = if (forward) 1 else -1
            val comparison = EpochComparator(epoch + comparisonValue)
            var index = viewModel.events.binarySearch(comparison = comparison)
            // On a miss, binarySearch returns -(insertion point)-1. For example, insertion point 1
            // gives -2, so forward picks index 1 and backward picks index 0. The method returns
            // early when no event lies past the end in that direction.
            if (index < 0) {
                if (forward) {
                    if (index < -viewModel.events.size)
                        return
                    index = -index - 1
                } else {
                    if (index == -1)
                        return

                    index = -index - 2
                }
            }
            viewModel.events[index].epoch
        }

        // Leave live mode and move to the found event
        viewModel.isLive.value = false
        viewModel.currentTime.value = eventEpoch
        viewModel.nextRefreshTime = Long.MIN_VALUE

        // Make VODStream && Seek
        viewModel.fetchVODStream(eventEpoch)
    }
}
