/*
 * Unlike its neighbours, this call returns a bare String rather than a DataAccessResult wrapper.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.data.model.MovieClip

/**
 * ムービークリップの再生URLを非同期に取得する
 */
interface FetchMovieClipUrlUseCase {
    suspend fun execute(movieClip: MovieClip): String
}
