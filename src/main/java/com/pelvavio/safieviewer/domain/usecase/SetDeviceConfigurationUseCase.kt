package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.model.DataAccessResult

/**
 * Partial update of device configuration settings.
 */
interface SetDeviceConfigurationUseCase {
    /**
     * Every setting defaults to null, so a call changes only the arguments it passes. Resolution,
     * frequency and frame rate are strings, not numbers.
     */
    suspend fun execute(
        key: String,
        privacyMode: Boolean? = null,
        rotationZ: Float? = null,
        ledBrightness: Float? = null,
        brightness: Float? = null,
        contrast: Float? = null,
        sharpening: Boolean? = null,
        backlightCompensation: Boolean? = null,
        wideDynamicRange: Boolean? = null,
        exposureGain: Float? = null,
        frequency: String? = null,
        resolution: String? = null,
        leftRightFlip: Boolean? = null,
        framePerSecond: String? = null,
        withBlocks: Boolean? = null
    ): DataAccessResult.OperationResult
}
