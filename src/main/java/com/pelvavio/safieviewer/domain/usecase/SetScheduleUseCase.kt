package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.data.model.PostResponseSchedule
import com.pelvavio.safieviewer.domain.model.DataAccessResult

/**
 * Sets a daily time window given as hours and minutes in timezone.
 */
interface SetScheduleUseCase {
    /**
     * scheduleTag is the only argument with a default, "streaming"; pass it by name to override
     * it.
     */
    suspend fun execute(
        device: String,
        scheduleTag: String = "streaming",
        startHour: Int,
        startMin: Int,
        endHour: Int,
        endMin: Int,
        timezone: String
    ): DataAccessResult.FetchResult<PostResponseSchedule>
}
