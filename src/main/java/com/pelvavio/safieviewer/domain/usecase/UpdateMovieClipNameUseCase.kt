/*
 * Suspending contract that renames a movie clip. The clip is passed as a whole MovieClip object,
 * not as a string id.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.data.model.MovieClip
import com.pelvavio.safieviewer.domain.model.DataAccessResult

interface UpdateMovieClipNameUseCase {
    suspend fun execute(clipId: MovieClip, clipName: String): DataAccessResult.OperationResult
}
