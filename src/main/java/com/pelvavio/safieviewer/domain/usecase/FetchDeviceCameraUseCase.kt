/*
 * Declares two suspending calls: setDevice receives a whole Device, while execute takes only a
 * channel string and returns a DeviceCamera fetch result.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.data.model.Device
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.DeviceCamera

interface FetchDeviceCameraUseCase {
    suspend fun setDevice(device: Device)

    suspend fun execute(channel: String): DataAccessResult.FetchResult<DeviceCamera>
}
