/*
 * Suspending contract that fetches the talkback codec for a key as a string.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.model.DataAccessResult

interface FetchTalkbackCodecUseCase {
    suspend fun execute(key: String): DataAccessResult.FetchResult<String>
}
