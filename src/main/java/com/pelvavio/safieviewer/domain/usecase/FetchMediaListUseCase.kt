/*
 * Declares a suspending call that takes a device ID and nullable Long from and live values, and
 * returns a list of MediaPeriod.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.MediaPeriod

interface FetchMediaListUseCase {
    suspend fun execute(deviceId: String, from: Long?, live: Long?): DataAccessResult.FetchResult<List<MediaPeriod>>
}
