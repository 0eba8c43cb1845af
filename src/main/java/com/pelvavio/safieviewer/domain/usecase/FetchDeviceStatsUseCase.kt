/*
 * Declares a suspending call that hands two Ints and a nullable Int to an onComplete callback, and
 * also returns a Boolean fetch result.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.model.DataAccessResult

/**
 * 監視カメラの統計情報を取得するユースケース
 */
interface FetchDeviceStatsUseCase {
    suspend fun execute(onComplete: (Int, Int, Int?) -> Unit): DataAccessResult.FetchResult<Boolean>
}
