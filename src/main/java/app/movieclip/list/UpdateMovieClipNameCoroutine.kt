/*
 * Renames one clip through the view model's use case. On success it posts a renamed copy with the
 * given start and count; an "invalid_token" failure flags token expiry, and any other failure
 * posts its message.
 */
package app.movieclip.list

import com.pelvavio.safieviewer.data.model.MovieClip

class UpdateMovieClipNameCoroutine(
    private val viewModel: MovieClipListViewModel,
    private val clip: MovieClip,
    private val newName: String,
    private val start: Int,
    private val count: Int
) {

    suspend fun run() {
        val result = viewModel.updateMovieClipNameUseCase.execute(clip, newName)
        if (result.isSuccess) {
            viewModel.updateResult.postValue(Triple(clip.copy(name = newName), start, count))
        } else if (result.message == "invalid_token") {
            viewModel.tokenExpired.postValue(true)
        } else {
            viewModel.errorMessage.postValue(result.message)
        }
    }

}
