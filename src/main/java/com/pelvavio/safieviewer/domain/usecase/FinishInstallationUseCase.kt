/*
 * Suspending contract that finishes installation for a key and returns an operation result.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.model.DataAccessResult

interface FinishInstallationUseCase {
    suspend fun execute(key: String): DataAccessResult.OperationResult
}
