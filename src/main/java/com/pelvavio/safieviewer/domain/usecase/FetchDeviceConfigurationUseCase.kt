/*
 * Declares a suspending call that looks up by device ID and returns a fetch result holding a
 * DeviceConfiguration.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.data.model.DeviceConfiguration
import com.pelvavio.safieviewer.domain.model.DataAccessResult

interface FetchDeviceConfigurationUseCase {
    suspend fun execute(deviceId: String): DataAccessResult.FetchResult<DeviceConfiguration>
}
