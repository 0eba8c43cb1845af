/*
 * Fetches the clip's authorized URL and stores it in deleteMessage.
 */
package app.movieclip.list

import com.pelvavio.safieviewer.data.model.MovieClip

suspend fun MovieClipListViewModel.fetchAuthorizedMovieClipUrl(clip: MovieClip) {
    val result: String = fetchMovieClipUrlUseCase.execute(clip)
    deleteMessage.value = result as String?
}
