package com.pelvavio.safieviewer.data.model

/**
 * Answer of GET api/firmware/update: target is the firmware version to update to, null when the
 * device is up to date.
 */
data class FirmwareUpdateInfo(
    val target: String?
)
