/*
 * Declares a suspending call with the same device ID and integer uid inputs as the notification
 * schedule deletion.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.model.DataAccessResult

/**
 * スケジュールを削除するユースケース
 */
interface DeleteScheduleUseCase {
    suspend fun execute(deviceId: String, uid: Int): DataAccessResult.OperationResult
}
