/*
 * Derives a device's single view status; checks run top-down and the first failing one wins.
 */
package com.pelvavio.safieviewer.data.model

private const val DEVICE_PERMISSION_VIEW = "view"

fun Device.viewStatus(): DeviceViewStatus = when {
    permissions.isEmpty() -> DeviceViewStatus.NO_CONTRACT
    !permissions.contains(DEVICE_PERMISSION_VIEW) -> DeviceViewStatus.NO_PERMISSION
    !setting.isStreaming -> DeviceViewStatus.NO_STREAMING
    (status.isConnected != true) -> DeviceViewStatus.NO_CONNECTION
    else -> DeviceViewStatus.CONNECTED
}
