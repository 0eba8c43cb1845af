/*
 * Declares a suspending call that looks up by device ID and returns a fetch result holding a
 * DeviceSetting.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.data.model.DeviceSetting
import com.pelvavio.safieviewer.domain.model.DataAccessResult

interface FetchDeviceSettingUseCase {
    suspend fun execute(deviceId: String): DataAccessResult.FetchResult<DeviceSetting>
}
