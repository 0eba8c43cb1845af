/*
 * Declares a suspending call that looks up by device ID and returns a fetch result holding a
 * DeviceResource model.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.data.model.DeviceResource
import com.pelvavio.safieviewer.domain.model.DataAccessResult

interface FetchDeviceResourceUseCase {
    suspend fun execute(deviceId: String): DataAccessResult.FetchResult<DeviceResource>
}
