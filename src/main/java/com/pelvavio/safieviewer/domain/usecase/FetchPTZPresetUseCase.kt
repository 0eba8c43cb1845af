/*
 * Declares a suspending call by device ID that returns a PTZOperationResult rather than a
 * DataAccessResult.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.model.PTZOperationResult

interface FetchPTZPresetUseCase {
    suspend fun execute(deviceId: String): PTZOperationResult
}
