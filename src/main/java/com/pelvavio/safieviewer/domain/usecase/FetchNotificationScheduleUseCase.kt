/*
 * Declares a suspending call by device ID whose fetch result is a list of NotificationSchedule
 * models from the data layer.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.data.model.NotificationSchedule
import com.pelvavio.safieviewer.domain.model.DataAccessResult

/**
 * 通知スケジュールを取得するユースケース
 */
interface FetchNotificationScheduleUseCase {
    suspend fun execute(deviceId: String): DataAccessResult.FetchResult<List<NotificationSchedule>>
}
