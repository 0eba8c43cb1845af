/*
 * Appends a page of up to 50 older events to the list when the view nears its end.
 */
package app.camera.async

suspend fun CameraEventListViewModel.pastEventsFetchCoroutine(
    totalItemCount: Int,
    cameraId: String) {
    if (isLoading) return

    val currentTotal = _eventList.value!!.size

    // Skips unless the view is within 50 items of the end, e.g. 10 shown of 100 held gives 60 <
    // 100, so no request is made.
    if (totalItemCount + 50 < currentTotal) return

    isLoading = true

    val startTime = if (currentTotal == 0) {
        createdAt
    } else {
        _eventList.value!!.last().epoch
    }

    val response = fetchEventListUseCase.execute(
        cameraId,
        null,
        startTime,
        50,
        true
    )
    if (response.message == "invalid_token") {
        invalidTokenEvent.value = true
        return
    }
    if (response.message.isNotEmpty()) {
        isLoading = false
        return
    }
    // A short page marks the end of older events.
    if (response.data!!.size < 50) {
        isEndReached = true
    }

    val updatedList = _eventList.value!!.toMutableList().apply {
        addAll(response.data!!)
    }
    _eventList.value = updatedList
    isLoading = false
}
