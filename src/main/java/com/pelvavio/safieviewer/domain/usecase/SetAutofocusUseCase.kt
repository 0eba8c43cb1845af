/*
 * Suspending contract that sets autofocus for a key token.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.model.DataAccessResult

interface SetAutofocusUseCase {
    suspend fun execute(keyToken: String): DataAccessResult.OperationResult
}
