/*
 * Declares a suspending call that passes float pan, tilt and zoom values for a device and is
 * answered by a PTZOperationResult.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.model.PTZOperationResult

interface ChangePTZUseCase {
    suspend fun execute(deviceId: String, pan: Float, tilt: Float, zoom: Float): PTZOperationResult
}
