/*
 * Declares a suspending call that looks up by device ID and returns a fetch result holding a
 * DeviceEventSetting.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.data.model.DeviceEventSetting
import com.pelvavio.safieviewer.domain.model.DataAccessResult

interface FetchDeviceEventSettingUseCase {
    suspend fun execute(deviceId: String): DataAccessResult.FetchResult<DeviceEventSetting>
}
