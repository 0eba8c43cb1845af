/*
 * Cancels the interval job, the use case's realtime work and each item's realtime job, then
 * restarts interval counting and thumbnail loading.
 */
package app.camera.list

suspend fun rebootThumbnailJobs(viewModel: CameraListViewModel) {
    viewModel.intervalJob?.cancel()
    viewModel.intervalJob = null

    viewModel.realtimeThumbnailUseCase.cancelAll()

    // With no list value it returns before restarting, so refreshing stays stopped.
    val thumbnailList = viewModel.cameraThumbnailList.value ?: return
    thumbnailList.forEach {
        it.loadRealTimeThumbnailJob?.cancel()
        it.loadRealTimeThumbnailJob = null
    }
    viewModel.startIntervalCountJob()
    viewModel.loadThumbnails()
}
