/*
 * Declares a suspending call that takes idPassword and an isFilterExpired Boolean, and returns a
 * fetch result whose SharedUser may be null.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.SharedUser

/**
 * カメラ共有ユーザーのリストを取得するユースケース
 */
interface FetchSharedUserUseCase {
    suspend fun execute(idPassword: String, isFilterExpired: Boolean): DataAccessResult.FetchResult<SharedUser?>
}
