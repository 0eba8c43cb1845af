/*
 * Loads one event's thumbnail. The given drawable is cached under the event's epoch, then the
 * fetched bitmap replaces it and is published with that epoch as the snapshot. On failure, an
 * invalid token raises the view model's token flag, and any other message is only logged.
 */
package app.camera.async

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import com.pelvavio.safieviewer.domain.model.VideoEvent

internal class FetchEventThumbnailCoroutine(
    private val viewModel: CameraViewModel,
    private val thumbnail: Drawable,
    private val event: VideoEvent
) {
    suspend operator fun invoke() {
        // Storing the given drawable before the suspending fetch means this epoch already has a
        // cache entry while loading. A failed fetch leaves that entry in place.
        viewModel.drawableCache[event.epoch] = thumbnail

        // Get thumbnail and show if we could
        val result = viewModel.fetchEventThumbnailUseCase.execute(event.url, viewModel.deviceId)

        if (result.isSuccess) {
            viewModel.drawableCache[event.epoch] =
                BitmapDrawable(viewModel.resources, result.data as Bitmap?)
            viewModel.snapshot.value = Pair(result.data, event.epoch)
        } else if (result.message == "invalid_token") {
            viewModel.tokenInvalid.value = true
        } else if (result.message == "null_status") {
            Log.d("null_status", "test_null_status")
        } else
            Log.d(CameraViewModel.TAG, "Failed to fetch event thumbnail: ${result.message}")
    }
}
