/*
 * Downloads one event's thumbnail, caches it under the event epoch and flags thumbnailUpdated; on
 * failure it either raises invalidTokenEvent or only logs.
 */
package app.camera.async

import android.util.Log
import com.pelvavio.safieviewer.domain.model.VideoEvent

suspend fun CameraEventListViewModel.eventThumbnailFetchCoroutine(event: VideoEvent, token: String) {
    val response = fetchEventThumbnailUseCase.execute(event.url, token)
    if (response.isSuccess) {
        thumbnailCache[event.epoch] = response.data
        // Sets value directly, which requires the main thread.
        thumbnailUpdated.value = true
    } else {
        when (response.message) {
            "invalid_token" -> {
                invalidTokenEvent.value = true
            }

            "null_status" -> {
                Log.d("null_status","test_null_status")
            }

            else -> {
                Log.d(CameraEventListViewModel.TAG, "Failed to fetch event thumbnail: ${response.message}")
            }
        }
    }
}
