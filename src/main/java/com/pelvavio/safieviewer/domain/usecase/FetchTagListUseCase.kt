/*
 * Suspending contract that loads one page of tags, as pairs of strings, inside a progressive list.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.ProgressiveList

interface FetchTagListUseCase {
    suspend fun execute(page: Int, limit: Int): DataAccessResult.FetchResult<ProgressiveList<Pair<String, String>>>
}
