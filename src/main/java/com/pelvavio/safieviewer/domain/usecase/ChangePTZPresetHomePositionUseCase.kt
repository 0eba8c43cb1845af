/*
 * Declares a suspending call that takes a device ID plus an integer preset ID and position, and
 * returns a PTZOperationResult.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.model.PTZOperationResult

interface ChangePTZPresetHomePositionUseCase {
    suspend fun execute(deviceId: String, presetId: Int, position: Int): PTZOperationResult
}
