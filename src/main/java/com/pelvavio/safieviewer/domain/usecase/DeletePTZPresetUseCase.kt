/*
 * Declares a suspending call that takes a device ID string and an Int named targetDeviceId, and
 * returns a PTZOperationResult.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.model.PTZOperationResult

interface DeletePTZPresetUseCase {
    suspend fun execute(deviceId: String, targetDeviceId: Int): PTZOperationResult
}
