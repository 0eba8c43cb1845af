/*
 * Declares a suspending call that takes idPassword and an integer contactUid. It returns a fetch
 * result wrapping a ShareDeleteResult instead of a bare operation result.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.data.model.ShareDeleteResult
import com.pelvavio.safieviewer.domain.model.DataAccessResult

interface DeleteShareUseCase {
    suspend fun execute(idPassword: String, contactUid: Int): DataAccessResult.FetchResult<ShareDeleteResult>
}
