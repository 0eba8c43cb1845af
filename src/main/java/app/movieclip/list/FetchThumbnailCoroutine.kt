/*
 * Asks the view model's use case for one device's thumbnail and reports back through the view
 * model. An "invalid_token" failure flags token expiry, "null_status" is only logged, and every
 * other result stores result.data under deviceId and posts the row position.
 */
package app.movieclip.list

import android.util.Log

class FetchThumbnailCoroutine(
    private val viewModel: MovieClipListViewModel,
    private val deviceId: String,
    private val position: Int
) {

    suspend fun run() {
        val result = viewModel.fetchMovieClipThumbnailUseCase.execute(deviceId)
        when {
            // Both conditions must hold, so other failures fall through to the caching branch.
            !result.isSuccess && result.message == "invalid_token" -> {
                viewModel.tokenExpired.postValue(true)
            }
            result.message == "null_status" -> {
                Log.d("null_status", "test_null_status")
            }
            else -> {
                viewModel.thumbnailCache[deviceId] = result.data
                viewModel.positionLiveData.postValue(position)
            }
        }
    }

}
