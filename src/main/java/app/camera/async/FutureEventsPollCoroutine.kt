/*
 * Every minute, fetches events newer than the list head and prepends them, skipping a round while
 * another load runs.
 */
package app.camera.async

import kotlinx.coroutines.delay

suspend fun CameraEventListViewModel.futureEventsPollCoroutine(
    cameraId: String) {
    while (true) {
        delay(60000L)
        if (isLoading) continue
        isLoading = true

        val newestEpoch = _eventList.value?.firstOrNull()?.epoch ?: createdAt
        // Starts one second past the newest known epoch, e.g. 5,000,000 becomes 5,001,000, so the
        // head event is not fetched again.
        val startEpoch = newestEpoch + 1000

        val response = fetchEventListUseCase.execute(
            cameraId,
            startEpoch,
            null,
            50,
            false
        )
        if (response.message == "invalid_token") {
            invalidTokenEvent.value = true
            return
        }
        // Any other message ends the polling loop for good.
        if (response.message.isNotEmpty()) {
            isLoading = false
            return
        }
        // newer events come oldest-first, so they are put in front in reverse order
        val updatedList = _eventList.value!!.toMutableList().apply {
            addAll(0, response.data!!.asReversed())
        }
        _eventList.value = updatedList
        isLoading = false
    }
}
