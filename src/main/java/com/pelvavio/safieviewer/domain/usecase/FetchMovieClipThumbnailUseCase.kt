/*
 * Declares a suspending call that takes only a URL string and returns a fetch result whose Bitmap
 * may be null.
 */
package com.pelvavio.safieviewer.domain.usecase

import android.graphics.Bitmap
import com.pelvavio.safieviewer.domain.model.DataAccessResult

/**
 * ムービークリップのサムネイル画像を非同期に取得する
 */
interface FetchMovieClipThumbnailUseCase {
    suspend fun execute(url: String): DataAccessResult.FetchResult<Bitmap?>
}
