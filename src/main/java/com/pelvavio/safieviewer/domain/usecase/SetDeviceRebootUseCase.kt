/*
 * Suspending contract that reboots a device for a key token.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.model.DataAccessResult

interface SetDeviceRebootUseCase {
    suspend fun execute(keyToken: String): DataAccessResult.OperationResult
}
