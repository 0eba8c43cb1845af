/*
 * Deletes a clip and reports the outcome through the view model's LiveData fields.
 */
package app.movieclip.list

import com.pelvavio.safieviewer.data.model.MovieClip

suspend fun MovieClipListViewModel.deleteMovieClip(
    clip: MovieClip,
    deviceIndex: Int,
    clipIndexAtDevice: Int
) {
    val result = deleteMovieClipUseCase.execute(clip)
    when {
        // A null first element marks this update as the deletion of the clip at these two indices.
        result.isSuccess -> updateResult.value =
            Triple(null, deviceIndex, clipIndexAtDevice) // ダイアログで通知
        result.message == "invalid_token" -> tokenExpired.value = true // tokenの期限切れ
        else -> errorMessage.value = result.message // その他の汎用エラー
    }
}
