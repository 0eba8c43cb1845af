/*
 * Suspending contract that sends an inquiry of a given type. The body and email default to null,
 * and the debug log flag defaults to false.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.model.DataAccessResult

interface SendInquiryUseCase {
    suspend fun execute(
        type: String,
        body: String? = null,
        email: String? = null,
        debugLogFlag: Boolean = false
    ): DataAccessResult.OperationResult
}
