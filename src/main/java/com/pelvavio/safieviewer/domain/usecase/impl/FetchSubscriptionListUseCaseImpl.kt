/*
 * Fetches a device's regular or shared subscription list and wraps the service response as a fetch
 * result. Both methods call the service first, then pass the response, the auth and preferences
 * services and a lambda that repeats the same call to DataAccessResult.resultExecute.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.SubscriptionService
import com.pelvavio.safieviewer.data.model.ListData
import com.pelvavio.safieviewer.data.model.Subscription
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.usecase.FetchSubscriptionListUseCase

/**
 * A use case implementation that can fetch a list of subscriptions.
 *
 * @param userAuthRepository A repository that manages the authenticated user in a session.
 * @param appSettingsRepository A repository that manages the application's settings.
 * @param subscriptionRepository A repository that fetches the list of subscriptions.
 */
class FetchSubscriptionListUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val subscriptionRepository: SubscriptionService
) : FetchSubscriptionListUseCase {
    override suspend fun execute(
        deviceId: String,
        paymentType: String?,
        language: String?,
        tz: String?
    ): DataAccessResult.FetchResult<ListData<Subscription>> {
        // paymentType, language and tz are nullable and are passed through unchanged.
        val serviceResponse = subscriptionRepository.fetchList(
            deviceId, paymentType, language, tz
        )
        // The cast to FetchResult throws ClassCastException if resultExecute returns a different
        // DataAccessResult subtype.
        return DataAccessResult.resultExecute(
            DataAccessResult.Companion.ClassType.FETCH_RESULT,
            userAuthRepository,
            appSettingsRepository,
            serviceResponse
        ) {
            // The lambda repeats the whole fetch with the original arguments; resultExecute
            // decides whether to call it.
            execute(
                deviceId, paymentType, language, tz
            ) as DataAccessResult<ListData<Subscription>>
        } as DataAccessResult.FetchResult<ListData<Subscription>>
    }

    override suspend fun sharedExecute(
        deviceId: String,
        language: String?,
        tz: String?
    ): DataAccessResult.FetchResult<ListData<Subscription>> {
        // Unlike execute, the shared list takes no paymentType.
        val serviceResponse = subscriptionRepository.fetchSharedList(
            deviceId, language, tz
        )
        return DataAccessResult.resultExecute(
            DataAccessResult.Companion.ClassType.FETCH_RESULT,
            userAuthRepository,
            appSettingsRepository,
            serviceResponse
        ) {
            // The repeat call goes back through sharedExecute, so it also uses fetchSharedList.
            sharedExecute(
                deviceId, language, tz
            ) as DataAccessResult<ListData<Subscription>>
        } as DataAccessResult.FetchResult<ListData<Subscription>>
    }
}
