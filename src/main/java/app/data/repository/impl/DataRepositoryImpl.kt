/*
 * Fetches a device's event and media lists for the account name held in preferences and returns
 * each result, or any exception, as a ServiceResponse instead of throwing. Each call reads the
 * account name first and passes it, with the caller's filters, to DataApi. The payload is then
 * handed to a list mapper object that builds the domain list.
 */
package app.data.repository.impl

import android.util.Log
import app.network.api.DataApi
import app.repository.AppPreferences
import app.repository.getAccountName
import app.repository.VideoEventService
import com.pelvavio.safieviewer.domain.model.MediaPeriod
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.model.VideoEvent

/** [AppPreferences] と [DataApi] の機能を [VideoEventService] に適応するアダプタ */
class DataRepositoryImpl(
    private val dataAPIService: DataApi,
    private val appSettingsRepository: AppPreferences
) : VideoEventService {

    override suspend fun fetchEventList(
        deviceId: String,
        startTime: String?,
        endTime: String?,
        limit: Int?,
        offset: Int?,
        isFlagged: Boolean?,
        keyword: String?,
        isAscending: Boolean?,
        eventTypes: Array<String>
    ): ServiceResponse<List<VideoEvent>> = try {
        // The account name is read inside the try, so a failure while reading it also becomes an
        // error response. Note that keyword goes before limit in the API call, which differs from
        // this method's parameter order.
        appSettingsRepository.getAccountName().let {
            // Null limit, offset, flag, keyword and order values are passed through unchanged.
            // An empty eventTypes array adds no types.
            dataAPIService.getEventList(
                it,
                deviceId,
                startTime,
                endTime,
                keyword,
                limit,
                offset,
                isFlagged,
                isAscending,
                eventTypes
            )
        }.let { ServiceResponse.of(it, VideoEventListMapper) }
    } catch (e: Exception) {
        // Only this fetch logs its exception, under TAG, before wrapping it.
        Log.w(TAG, "", e)
        ServiceResponse.of(e)
    }

    override suspend fun fetchMediaList(
        deviceId: String,
        startTime: String?,
        endTime: String?
    ): ServiceResponse<List<MediaPeriod>> = try {
        appSettingsRepository.getAccountName().let {
            // The request fixes flatten to true and passes null for the fifth argument, so callers
            // cannot set either.
            dataAPIService.getMediaList(
                it,
                deviceId,
                startTime,
                endTime,
                null,
                flatten = true
            )
        }.let { ServiceResponse.of(it, MediaPeriodListMapper) }
    } catch (e: Exception) {
        // Failures here are wrapped into the response without logging.
        ServiceResponse.of(e)
    }

    companion object {
        /**
         * Used only by the warning log in fetchEventList.
         */
        private const val TAG = "DataRepositoryImpl"
    }
}
