/*
 * Takes the same device ID and Long timestamp as the byte-array variant, but the fetch result
 * holds an Android Bitmap.
 */
package com.pelvavio.safieviewer.domain.usecase

import android.graphics.Bitmap
import com.pelvavio.safieviewer.domain.model.DataAccessResult

interface FetchDeviceSnapshotUseCase {
    suspend fun execute(deviceId: String, timeStamp: Long): DataAccessResult.FetchResult<Bitmap>
}
