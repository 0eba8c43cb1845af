/*
 * Suspending contract that turns notifications on or off for a key.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.model.DataAccessResult

interface SetNotificationSettingUseCase {
    suspend fun execute(key: String, status: Boolean): DataAccessResult.OperationResult
}
