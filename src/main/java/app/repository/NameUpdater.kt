package app.repository

import s.i0

/**
 * Renames a device and returns the raw i0 result.
 */
interface NameUpdater {
    suspend fun updateName(deviceId: String, newName: String): i0
}
