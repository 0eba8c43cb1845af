/*
 * Declares a suspending call keyed only by device ID that returns an operation result.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.model.DataAccessResult

interface CreateSupportShareUseCase {
    suspend fun execute(deviceId: String): DataAccessResult.OperationResult
}
