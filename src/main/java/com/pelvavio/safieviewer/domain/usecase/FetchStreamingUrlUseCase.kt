/*
 * Declares a suspending call by device ID with an optional channel that defaults to null. The
 * StreamingURL in its fetch result may also be null.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.StreamingURL

/**
 * ストリーミングURLを非同期に取得する
 */
interface FetchStreamingUrlUseCase {
    suspend fun execute(deviceId: String, channel: String? = null): DataAccessResult.FetchResult<StreamingURL?>
}
