/*
 * Declares a suspending call that takes a device ID and Calendar start and end times. The channel
 * and encode arguments default to null when omitted, and the fetch result carries an Int.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.model.DataAccessResult
import java.util.Calendar

/**
 * ムービークリップを作成するユースケース
 */
interface CreateMovieClipUseCase {
    suspend fun execute(deviceId: String, startTime: Calendar, endTime: Calendar, channel: String? = null, encode: Int? = null): DataAccessResult.FetchResult<Int>
}
