package app.core.viewer

import android.content.pm.PackageManager

/**
 * True when the permission at index of a permission request's results was granted; a cancelled
 * request has no results and counts as not granted.
 */
fun IntArray.isGranted(index: Int): Boolean = getOrNull(index) == PackageManager.PERMISSION_GRANTED
