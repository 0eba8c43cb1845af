/*
 * Declares a suspending call that receives the whole MovieClip model rather than an ID, and
 * returns an operation result.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.data.model.MovieClip
import com.pelvavio.safieviewer.domain.model.DataAccessResult

/**
 * ムービークリップを削除するユースケース
 */
interface DeleteMovieClipUseCase {
    suspend fun execute(movieClip: MovieClip): DataAccessResult.OperationResult
}
