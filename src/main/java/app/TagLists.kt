package app

import com.pelvavio.safieviewer.data.model.Device

/**
 * The user's own tags of a device as the list the tag list adapter shows.
 */
fun Array<Device.Tag>.toTagList(): List<Device.Tag> = toList()

/**
 * The tags shared with the user, as the list the read-only adapter shows.
 */
fun Array<Device.Tag>.toSharedTagList(): List<Device.Tag> = toList()
