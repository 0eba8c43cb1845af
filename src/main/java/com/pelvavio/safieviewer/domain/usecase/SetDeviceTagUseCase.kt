/*
 * Suspending contract that sets a tag of a given type on a key.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.model.DataAccessResult

interface SetDeviceTagUseCase {
    suspend fun execute(key: String, tag: String, type: String): DataAccessResult.OperationResult
}
