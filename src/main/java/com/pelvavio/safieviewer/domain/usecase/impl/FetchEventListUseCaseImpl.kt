/*
 * Fetches a device's video event list, and separately its device event, from remote services and
 * passes each response through DataAccessResult.resultExecute. For the list, optional millisecond
 * bounds become ISO 8601 strings and the latest-first flag chooses a sort term before the service
 * call. Both methods give resultExecute the auth and settings repositories plus a lambda that
 * repeats the same call, then cast its result to a FetchResult.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import com.google.gson.internal.bind.util.ISO8601Utils
import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.DeviceService
import app.repository.VideoEventService
import com.pelvavio.safieviewer.data.model.DeviceEvent
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.VideoEvent
import com.pelvavio.safieviewer.domain.usecase.FetchEventListUseCase
import java.util.Date

class FetchEventListUseCaseImpl (
    private val userAuthRepository : AuthService,
    private val appSettingsRepository : AppPreferences,
    private val dataRepository : VideoEventService,
    private val deviceRepository : DeviceService
    ) : FetchEventListUseCase {

    companion object {
        private const val LATEST_EVENT_SORT_ORDER = "-timestamp"
    }

    override suspend fun execute(
        deviceId : String,
        from : Long?,     // in msec.
        to   : Long?,     // in msec.
        limit : Int?,
        isLatestFirstOrder : Boolean // if true, event list is sorted by latest first.
    ) : DataAccessResult.FetchResult<List<VideoEvent>>{

        // ISO8601Utils.format writes UTC without milliseconds, so from = 1500 becomes
        // "1970-01-01T00:00:01Z"; a null bound stays null and is passed on as null.
        val fromAsStr = from?.let { ISO8601Utils.format(Date(it)) }
        val toAsStr   = to?.let { ISO8601Utils.format(Date(it)) }
        // Only a latest-first request sends "-timestamp"; otherwise the order term is null.
        val orderTerm = if (isLatestFirstOrder) LATEST_EVENT_SORT_ORDER else null

        val servRes = dataRepository.fetchEventList(
                deviceId,
                fromAsStr,
                toAsStr,
                0,
                limit,
                true,
                orderTerm,
                true,
                emptyArray<String>()
        )

        // The visitor lambda re-invokes execute with the original arguments, so resultExecute can
        // run the same request again.
        return DataAccessResult.resultExecute(
            DataAccessResult.Companion.ClassType.FETCH_RESULT,
            userAuthRepository,
            appSettingsRepository,
            servRes,
            emptyList(),
            visitor = { execute(deviceId, from, to, limit, isLatestFirstOrder) }) as DataAccessResult.FetchResult<List<VideoEvent>>
    }

    /**
     * Wraps a single device's event the same way as execute, with a lambda that repeats this call.
     */
    override suspend fun fetchDeviceEvent(
        deviceId: String
    ): DataAccessResult.FetchResult<DeviceEvent> {

        val servRes = deviceRepository.fetchDeviceEvent(deviceId)
        return DataAccessResult.resultExecute(
            DataAccessResult.Companion.ClassType.FETCH_RESULT,
            userAuthRepository,
            appSettingsRepository,
            servRes,
            visitor = { fetchDeviceEvent(deviceId) }) as DataAccessResult.FetchResult<DeviceEvent>
    }
}
