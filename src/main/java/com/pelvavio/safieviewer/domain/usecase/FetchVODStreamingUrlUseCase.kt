/*
 * Suspending contract that fetches a streaming URL for a key at a given size and position.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.StreamingURL

interface FetchVODStreamingUrlUseCase {
    suspend fun execute(key: String, size: Long, position: Int): DataAccessResult.FetchResult<StreamingURL>
}
