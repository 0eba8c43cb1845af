/*
 * Suspending contract that creates a notification schedule for a device from start and end
 * strings, a start and end year and month, and a time zone, and returns a creation result.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.data.model.NotificationCreateResult
import com.pelvavio.safieviewer.domain.model.DataAccessResult

interface SetNotificationScheduleUseCase {
    suspend fun execute(
        device: String,
        start: String,
        end: String,
        startYear: Int,
        startMonth: Int,
        endYear: Int,
        endMonth: Int,
        timezone: String
    ): DataAccessResult.FetchResult<NotificationCreateResult>
}
