/*
 * Suspending contract that modifies a share for a key token, using an integer value and a name.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.model.DataAccessResult

interface SetShareModifyUseCase {
    suspend fun execute(keyToken: String, appropriateValue: Int, name: String): DataAccessResult.OperationResult
}
