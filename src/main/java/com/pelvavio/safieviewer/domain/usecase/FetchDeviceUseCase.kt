/*
 * Declares a suspending lookup by a single device ID whose fetch result is a list of Device rather
 * than one Device.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.data.model.Device
import com.pelvavio.safieviewer.domain.model.DataAccessResult

interface FetchDeviceUseCase {
    suspend fun execute(deviceId: String): DataAccessResult.FetchResult<List<Device>>
}
