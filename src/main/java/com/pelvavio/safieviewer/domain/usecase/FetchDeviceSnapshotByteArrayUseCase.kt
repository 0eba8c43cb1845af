/*
 * Declares a suspending call that returns a raw ByteArray for a device at a Long timestamp.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.model.DataAccessResult

interface FetchDeviceSnapshotByteArrayUseCase {
    suspend fun execute(deviceId: String, timeStamp: Long): DataAccessResult.FetchResult<ByteArray>
}
