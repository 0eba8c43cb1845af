/*
 * Suspending contract that loads a subscription list for a key, wrapped in a fetch result, in two
 * variants.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.data.model.ListData
import com.pelvavio.safieviewer.data.model.Subscription
import com.pelvavio.safieviewer.domain.model.DataAccessResult

interface FetchSubscriptionListUseCase {
    suspend fun execute(
        key: String,
        fcmToken: String? = null,
        period: String? = null,
        features: String? = null
    ): DataAccessResult.FetchResult<ListData<Subscription>>

    /**
     * Variant of execute with no period parameter; the other optional arguments still default to
     * null.
     */
    suspend fun sharedExecute(
        key: String,
        fcmToken: String? = null,
        features: String? = null
    ): DataAccessResult.FetchResult<ListData<Subscription>>
}
