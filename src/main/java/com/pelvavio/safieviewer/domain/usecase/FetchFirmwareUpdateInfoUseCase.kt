/*
 * Declares a suspending call by device ID whose fetch result may hold null instead of a
 * FirmwareUpdateInfo.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.data.model.FirmwareUpdateInfo
import com.pelvavio.safieviewer.domain.model.DataAccessResult

interface FetchFirmwareUpdateInfoUseCase {
    suspend fun execute(deviceId: String): DataAccessResult.FetchResult<FirmwareUpdateInfo?>
}
