/*
 * Declares a parameterless suspending call whose fetch result wraps a ResponseWithDescription from
 * the data model.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.data.model.ResponseWithDescription
import com.pelvavio.safieviewer.domain.model.DataAccessResult

interface DeleteUserUseCase {
    suspend fun execute(): DataAccessResult.FetchResult<ResponseWithDescription>
}
