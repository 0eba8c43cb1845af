package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.data.model.PostResponseSchedule
import com.pelvavio.safieviewer.domain.model.DataAccessResult

/**
 * Sets a time window given as hours and minutes on the given days.
 */
interface SetScheduleUseCase {
    /**
     * setting is the only argument with a default, "streaming"; pass it by name to override
     * it.
     */
    suspend fun execute(
        device: String,
        setting: String = "streaming",
        startHour: Int,
        startMin: Int,
        endHour: Int,
        endMin: Int,
        days: String
    ): DataAccessResult.FetchResult<PostResponseSchedule>
}
