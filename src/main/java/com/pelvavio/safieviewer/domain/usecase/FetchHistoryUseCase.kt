/*
 * Declares a paged suspending fetch of History entries. Limit precedes offset, so two Int
 * arguments passed in swapped order still compile.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.data.model.History
import com.pelvavio.safieviewer.domain.model.DataAccessResult

interface FetchHistoryUseCase {
    suspend fun execute(limit: Int, offset: Int): DataAccessResult.FetchResult<List<History>>
}
