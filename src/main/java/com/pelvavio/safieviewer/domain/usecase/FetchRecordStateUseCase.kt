/*
 * Declares a suspending call by device ID whose fetch result is a HashMap keyed by a pair of Ints
 * with Int values.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.model.DataAccessResult
import java.util.HashMap

interface FetchRecordStateUseCase {
    suspend fun execute(deviceId: String): DataAccessResult.FetchResult<HashMap<Pair<Int, Int>, Int>>
}
