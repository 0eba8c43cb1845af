/*
 * Suspending contract that loads subscription records, either as a plain list or as month entries,
 * filtered by the same three optional arguments.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.data.model.SubscriptionRecord
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.SubscriptionRecordMonth

interface FetchSubscriptionRecordUseCase {
    suspend fun execute(
        type: String? = null,
        feature: String? = null,
        recordId: String? = null
    ): DataAccessResult.FetchResult<List<SubscriptionRecord>>

    /**
     * Takes the same arguments as execute but yields month entries instead of records.
     */
    suspend fun executeMonth(
        type: String? = null,
        feature: String? = null,
        recordId: String? = null
    ): DataAccessResult.FetchResult<List<SubscriptionRecordMonth>>
}
