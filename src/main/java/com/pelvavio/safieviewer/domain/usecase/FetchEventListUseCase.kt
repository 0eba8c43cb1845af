/*
 * Declares two suspending calls keyed by an event ID string: fetchDeviceEvent yields a single
 * DeviceEvent, and execute yields a list of VideoEvent.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.data.model.DeviceEvent
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.VideoEvent

interface FetchEventListUseCase {
    suspend fun fetchDeviceEvent(eventId: String): DataAccessResult.FetchResult<DeviceEvent>

    /**
     * Offset, count and live are nullable, while protected is a required Boolean with no default.
     */
    suspend fun execute(eventId: String, offset: Long?, count: Long?, live: Int?, protected: Boolean): DataAccessResult.FetchResult<List<VideoEvent>>
}
