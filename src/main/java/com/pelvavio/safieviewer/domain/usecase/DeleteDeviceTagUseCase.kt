/*
 * Declares a suspending call that picks the tag by device ID and type string alone, with no name
 * argument.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.model.DataAccessResult

/**
 * タグを削除するユースケース
 */
interface DeleteDeviceTagUseCase {
    suspend fun execute(deviceId: String, type: String): DataAccessResult.OperationResult
}
