package app.camera.sharesettings

import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.data.model.SharePermission
import com.pelvavio.safieviewer.domain.model.nonDuplicatedAdd
import com.pelvavio.safieviewer.screen.camera.device_settings.share_settings.DeviceSettingsShareAddFragment

/**
 * PermissionObserver is a class to hide the non-permitted views and apply the permissions.
 */
class PermissionObserver<T> internal constructor(private val fragment: DeviceSettingsShareAddFragment) : Observer<T> {
  /**
   * Applies permissions in priority order: current selection, then the existing share, then the
   * defaults.
   */
  override fun onChanged(t: T) {

    val permission = t as SharePermission

    // Set permission state
    fragment.sharePermission = permission

    // Hide the non-permitted views
    val permissions = permission.supportedPermissionStrings
    // Views are hidden before permissions are applied, so controls the device does not support
    // stay hidden.
    fragment.hideUnpermittedViews(permissions)

    // Display either permissions from share (alternation) or default permission (creation)
    if (fragment.permissions.isNotEmpty()) {
      // Permissions already selected
      fragment.applyPermissions(fragment.permissions.toTypedArray())
    } else if (fragment.share != null) {
      // In alternation mode
      fragment.applyPermissions(fragment.share!!.permission)
    } else {
      // Creation mode: use the default permissions, one entry each, so the switches and the
      // movie visibility screen can take any of them out again
      permission.defaultPermissionStrings.forEach { fragment.permissions.nonDuplicatedAdd(it) }
      // Applies the defaults as separate entries.
      fragment.applyPermissions(permission.defaultPermissionStrings)
    }
  }

}
