package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.model.DataAccessResult

/**
 * Partial update of device configuration settings.
 */
interface SetDeviceConfigurationUseCase {
    /**
     * Every setting defaults to null, so a call changes only the arguments it passes. The streaming,
     * flicker and dewarp modes are strings, not numbers.
     */
    suspend fun execute(
        deviceId: String,
        motionDetection: Boolean? = null,
        dPtzHeight: Float? = null,
        dPtzWidth: Float? = null,
        dPtzCenterX: Float? = null,
        dPtzCenterY: Float? = null,
        isDatetime: Boolean? = null,
        wdr: Boolean? = null,
        isPirSensor: Boolean? = null,
        dPtzCenter: Float? = null,
        streamingMode: String? = null,
        flickerMode: String? = null,
        isAeShutterMin: Boolean? = null,
        dewarpMode: String? = null,
        isAutoFocus: Boolean? = null
    ): DataAccessResult.OperationResult
}
