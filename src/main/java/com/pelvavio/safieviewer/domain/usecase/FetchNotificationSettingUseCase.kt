/*
 * Declares a parameterless suspending call whose fetch result may carry null instead of a
 * NotificationSettings model.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.data.model.NotificationSettings
import com.pelvavio.safieviewer.domain.model.DataAccessResult

/**
 * 通知設定を取得するユースケース
 */
interface FetchNotificationSettingUseCase {
    suspend fun execute(): DataAccessResult.FetchResult<NotificationSettings?>
}
