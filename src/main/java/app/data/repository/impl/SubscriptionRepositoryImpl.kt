/*
 * Fetches subscription records, subscription lists and shared subscription lists through the
 * subscription API, each scoped to the account name from preferences. Every method forwards its
 * filters unchanged and converts the API result with ServiceResponse.of. Any Exception is
 * converted by the same factory, so callers receive an error response in its place.
 */
package app.data.repository.impl

import app.network.api.SubscriptionApi
import app.repository.AppPreferences
import app.repository.getAccountName
import app.repository.SubscriptionService
import com.pelvavio.safieviewer.data.model.ListData
import com.pelvavio.safieviewer.data.model.Subscription
import com.pelvavio.safieviewer.data.model.SubscriptionRecord
import com.pelvavio.safieviewer.domain.model.ServiceResponse

class SubscriptionRepositoryImpl(
    private val subscriptionApiService: SubscriptionApi,
    private val appSettingsRepository: AppPreferences
): SubscriptionService {
    /**
     * deviceId, from and to may each be null and are passed to the API exactly as given.
     */
    override suspend fun fetchRecord(
        deviceId: String?,
        from: String?,
        to: String?
    ): ServiceResponse<ListData<SubscriptionRecord>> {
        return try {
            ServiceResponse.of(subscriptionApiService.getSubscriptionRecords(
                appSettingsRepository.getAccountName(),
                deviceId,
                from,
                to,
            ))
        } catch (e: Exception) {
            // Catching Exception here keeps the failure inside the response, so a caller checks
            // the result type instead of handling a throw.
            ServiceResponse.of(e)
        }
    }

    /**
     * Only this method forwards a page token; records and shared lists are requested without one.
     */
    override suspend fun fetchList(
        deviceId: String?,
        from: String?,
        to: String?,
        nextPageToken: String?
    ): ServiceResponse<ListData<Subscription>> {
        return try {
            ServiceResponse.of(subscriptionApiService.listSubscriptions(
                appSettingsRepository.getAccountName(),
                deviceId,
                from,
                to,
                nextPageToken,
            ))
        } catch (e: Exception) {
            ServiceResponse.of(e)
        }
    }

    override suspend fun fetchSharedList(
        deviceId: String?,
        from: String?,
        to: String?
    ): ServiceResponse<ListData<Subscription>> {
        return try {
            ServiceResponse.of(subscriptionApiService.listSharedSubscriptions(
                appSettingsRepository.getAccountName(),
                deviceId,
                from,
                to,
            ))
        } catch (e: Exception) {
            ServiceResponse.of(e)
        }
    }

}
