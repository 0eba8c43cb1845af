/*
 * Suspending contract with no arguments that refreshes the access token.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.model.DataAccessResult

interface RefreshAccessTokenUseCase {
    suspend fun execute(): DataAccessResult.OperationResult
}
