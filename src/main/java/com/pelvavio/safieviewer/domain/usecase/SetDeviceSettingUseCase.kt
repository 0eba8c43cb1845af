package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.domain.model.DataAccessResult

/**
 * Partial update of device settings: name, display, LEDs, auto reboot, audio and network.
 */
interface SetDeviceSettingUseCase {
    /**
     * All optional arguments default to null, so only the passed ones change. autoRebootNumber and
     * autoRebootHour go with autoReboot.
     */
    suspend fun execute(
        keyToken: String,
        customDeviceName: String? = null,
        display: Boolean? = null,
        statusLed: Boolean? = null,
        autoReboot: Boolean? = null,
        autoRebootNumber: Int? = null,
        autoRebootHour: Int? = null,
        autoOffSetting: Int? = null,
        displayLightingOff: Int? = null,
        audio: Boolean? = null,
        audioCall: Boolean? = null,
        audioRecord: Boolean? = null,
        audioSound: Boolean? = null,
        onlyBluetoothEnabled: Boolean? = null,
        networkSsid: String? = null,
        networkPassword: String? = null,
        encryptionProtocol: String? = null
    ): DataAccessResult.OperationResult
}
