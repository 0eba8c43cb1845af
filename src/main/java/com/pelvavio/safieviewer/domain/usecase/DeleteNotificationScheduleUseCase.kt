/*
 * Declares a suspending call that picks the schedule by device ID plus an integer uid, and returns
 * an operation result.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.model.DataAccessResult

/**
 * 通知スケジュールを削除するユースケース
 */
interface DeleteNotificationScheduleUseCase {
    suspend fun execute(deviceId: String, uid: Int): DataAccessResult.OperationResult
}
