/*
 * Declares a paged fetch of MovieClip entries for one device ID, returned as a ProgressiveList.
 * Month is a nullable string, and limit and offset are both required Ints, limit first.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.data.model.MovieClip
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.ProgressiveList

/**
 * ムービークリップの一覧を取得するユースケース（ムービークリップ一覧画面使用）
 */
interface FetchMovieClipListUseCase {
    suspend fun execute(deviceId: String, month: String?, limit: Int, offset: Int): DataAccessResult.FetchResult<ProgressiveList<MovieClip>>
}
