package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.model.DataAccessResult

/**
 * Partial update of device settings: name, streaming, light, microphone, night vision, rotation,
 * volumes, event detection, motion sensitivity, time zone and note.
 */
interface SetDeviceSettingUseCase {
    /**
     * All optional arguments default to null, so only the passed ones change.
     */
    suspend fun execute(
        deviceId: String,
        name: String? = null,
        isStreaming: Boolean? = null,
        isLightOn: Boolean? = null,
        isMicOn: Boolean? = null,
        nightVisionMode: Int? = null,
        rotation: Int? = null,
        speakerVolume: Int? = null,
        micVolume: Int? = null,
        isDetectMotion: Boolean? = null,
        isDetectSound: Boolean? = null,
        isDetectConnection: Boolean? = null,
        isDetectDisconnection: Boolean? = null,
        isDetectUser: Boolean? = null,
        motionSensitivity: String? = null,
        timezone: String? = null,
        note: String? = null
    ): DataAccessResult.OperationResult
}
