/*
 * Suspending contract that updates the user's visitor settings. All four flags default to null, so
 * callers can pass any subset.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.model.DataAccessResult

interface SetUserVisitorsSettingsUseCase {
    suspend fun execute(
        preAlert: Boolean? = null,
        doorNumberNotify: Boolean? = null,
        unknownVisitorNotify: Boolean? = null,
        usePrivateProtection: Boolean? = null
    ): DataAccessResult.OperationResult
}
