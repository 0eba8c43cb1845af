/*
 * Declares a suspending call that takes a user name, display name, device ID and permission
 * string, and returns a fetch result wrapping a ShareCreateResult from the data model.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.data.model.ShareCreateResult
import com.pelvavio.safieviewer.domain.model.DataAccessResult

interface CreateShareUseCase {
    suspend fun execute(userName: String, displayName: String, deviceId: String, permission: String): DataAccessResult.FetchResult<ShareCreateResult>
}
