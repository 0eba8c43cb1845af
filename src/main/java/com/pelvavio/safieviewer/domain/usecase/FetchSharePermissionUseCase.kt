/*
 * Declares a suspending call that takes an idPassword string and returns a single SharePermission
 * model, not a list, in its fetch result.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.data.model.SharePermission
import com.pelvavio.safieviewer.domain.model.DataAccessResult

/**
 * カメラ共有の権限の一覧を取得するユースケース
 */
interface FetchSharePermissionUseCase {
    suspend fun execute(idPassword: String): DataAccessResult.FetchResult<SharePermission>
}
