/*
 * Suspending contract for partial updates of a device's event settings. Each flag and the
 * sensitivity default to null, so callers can pass only the ones they need.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.model.DataAccessResult

interface SetDeviceEventSettingUseCase {
    suspend fun execute(
        key: String,
        useEventBasedRecording: Boolean? = null,
        useEventBasedAlert: Boolean? = null,
        useEventBasedPlayback: Boolean? = null,
        useLPK: Boolean? = null,
        usePIR: Boolean? = null,
        sensitivity: Int? = null
    ): DataAccessResult.OperationResult
}
