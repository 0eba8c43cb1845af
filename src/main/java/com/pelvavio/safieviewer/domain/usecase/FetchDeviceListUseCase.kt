/*
 * Declares a paged device list fetch that yields a ProgressiveList of Device, plus a default
 * method that supplies a fixed include set for the camera list.
 */
package com.pelvavio.safieviewer.domain.usecase

import com.pelvavio.safieviewer.data.model.Device
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.DeviceInclude
import com.pelvavio.safieviewer.domain.model.ProgressiveList

interface FetchDeviceListUseCase {
    /**
     * Offset and limit page the list, tags may be null and order defaults to null. Features is a
     * vararg of DeviceInclude, so a caller may pass none at all.
     */
    suspend fun execute(offset: Int, limit: Int, tags: Set<String>?, order: String? = null, vararg features: DeviceInclude): DataAccessResult.FetchResult<ProgressiveList<Device>>

    /**
     * Forwards offset, limit, tags and order unchanged and spreads eleven DeviceInclude values
     * into the vararg. Order has no default here, unlike in execute. Implementers inherit this
     * body unless they override it, so a new camera-list field goes into this array.
     */
    suspend fun executeInCameraList(offset: Int, limit: Int, tags: Set<String>?, order: String?): DataAccessResult.FetchResult<ProgressiveList<Device>> =
        execute(
            offset,
            limit,
            tags,
            order,
            *arrayOf(
                DeviceInclude.PERMISSION,
                DeviceInclude.MODEL,
                DeviceInclude.STATUS,
                DeviceInclude.AGENCY_ID,
                DeviceInclude.FIRMWARE,
                DeviceInclude.CAPABILITY,
                DeviceInclude.OWNER,
                DeviceInclude.INSTALLATION,
                DeviceInclude.CORPORATION,
                DeviceInclude.SUBSCRIPTION_SETTING,
                DeviceInclude.SETTING,
            ),
        )
}
