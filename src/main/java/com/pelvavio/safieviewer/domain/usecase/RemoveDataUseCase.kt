/*
 * Suspending contract that removes data for a key and returns an operation result.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.model.DataAccessResult

interface RemoveDataUseCase {
    suspend fun execute(key: String): DataAccessResult.OperationResult
}
