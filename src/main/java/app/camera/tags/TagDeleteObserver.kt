/*
 * Handles the delete-result message. A null message clears the fragment's pending tag id, and an
 * empty string shows a completion dialog with the REQUEST_TAG_DELETED request code. Any other text
 * is ignored here.
 */
package app.camera.tags

import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.screen.camera.device_settings.tag_list.DeviceSettingsTagListFragment
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment
import androidx.lifecycle.Observer

class TagDeleteObserver<T>(val fragment: DeviceSettingsTagListFragment) : Observer<T> {

    override fun onChanged(message: T) {
        val msg = message as String?
        if (msg == null) {
            fragment.pendingDeleteTagId = null
        } else if (msg.isEmpty()) {
            val errorText = fragment.getString(R.string.common_complete_to_delete)
            OkCancelPreferenceDialogFragment.showOk(
                fragment,
                DeviceSettingsTagListFragment.REQUEST_TAG_DELETED,
                null, errorText, false
            )
        }
    }
}
