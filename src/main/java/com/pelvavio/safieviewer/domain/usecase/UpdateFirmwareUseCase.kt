/*
 * Suspending contract that requests a firmware update for a key token.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.model.DataAccessResult

interface UpdateFirmwareUseCase {
    suspend fun execute(keyToken: String): DataAccessResult.OperationResult
}
