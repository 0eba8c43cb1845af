/*
 * Declares a paged fetch that returns a ProgressiveList of MovieClipDevice. Limit is a required
 * Int and comes first, while both offset and order are nullable.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.data.model.MovieClipDevice
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.ProgressiveList

/**
 * ムービークリップが存在するカメラの一覧を取得する
 */
interface FetchMovieClipDeviceListUseCase {
    suspend fun execute(limit: Int, offset: Int?, order: String?): DataAccessResult.FetchResult<ProgressiveList<MovieClipDevice>>
}
