/*
 * Declares a suspending call by device ID whose fetch result is a list of Schedule models from the
 * data layer.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.data.model.Schedule
import com.pelvavio.safieviewer.domain.model.DataAccessResult

/**
 * スケジュールを取得するユースケース
 */
interface FetchScheduleUseCase {
    suspend fun execute(deviceId: String): DataAccessResult.FetchResult<List<Schedule>>
}
