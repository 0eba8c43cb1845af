/*
 * Declares a suspending fetch that delivers a Bitmap through onComplete, plus non-suspending
 * cancel calls for one device ID or for every device. All three calls return an operation result.
 */
package com.pelvavio.safieviewer.domain.usecase

import android.graphics.Bitmap
import com.pelvavio.safieviewer.domain.model.DataAccessResult

/**
 * 指定したデバイスのリアルタイムサムネイル画像を取得する
 */
interface FetchRealtimeThumbnailUseCase {
    suspend fun execute(deviceId: String, onComplete: (Bitmap) -> Unit): DataAccessResult.OperationResult

    fun cancel(deviceId: String): DataAccessResult.OperationResult

    fun cancelAll(): DataAccessResult.OperationResult
}
