/*
 * Declares a suspending call that takes an idPassword string and a contactRequestId string, and
 * returns an operation result.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.model.DataAccessResult

interface DeleteShareSuspendedUseCase {
    suspend fun execute(idPassword: String, contactRequestId: String): DataAccessResult.OperationResult
}
