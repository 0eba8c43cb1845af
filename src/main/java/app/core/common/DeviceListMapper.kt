package app.core.common

import com.pelvavio.safieviewer.data.model.Device

/**
 * The devices of a device list answer, in order; an item that is not a Device throws.
 */
fun Array<*>.toDeviceList(): List<Device> = map { it as Device }
