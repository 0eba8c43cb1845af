/*
 * Runs after a tag is created and acts only on a non-null message. It makes the header visible,
 * shows a completion dialog, increases the fragment's owner tag count and rewrites the caption.
 * When the count reaches 8 it disables the action button, and it fetches the device again if an id
 * is known. The message text itself is never displayed.
 */
package app.camera.tags

import android.view.View
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.screen.camera.device_settings.tag_list.DeviceSettingsTagListFragment
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment
import androidx.lifecycle.Observer

class TagOwnerLimitObserver<T>(val fragment: DeviceSettingsTagListFragment) : Observer<T> {

    override fun onChanged(message: T) {
        val errorText = message as String?
        if (errorText != null) {
            DeviceSettingsTagListFragment.bindingOf(fragment).headerLayout.visibility = View.VISIBLE
            val text = fragment.getString(R.string.camera_footer_device_info_complete_to_create_tag)
            OkCancelPreferenceDialogFragment.showCustomOk(
                fragment,
                420,
                null,
                text
            )

            // The count is increased locally so the caption updates at once, e.g. 7 becomes 8 and
            // the button below is turned off. DeviceTagsObserver overwrites the count from
            // device.tags.size when a Device arrives.
            fragment.ownerTagCount++
            DeviceSettingsTagListFragment.bindingOf(fragment).setTitle(fragment.getString(
                R.string.tag_list_current_owner_count,
                fragment.ownerTagCount,
                8
            ))
            // No more owner tags can be added once the limit is reached
            if (fragment.ownerTagCount == 8) {
                DeviceSettingsTagListFragment.bindingOf(fragment).actionButton.isEnabled = false
            }

            val deviceId = fragment.deviceId
            if (deviceId != null) {
                fragment.viewModel.fetchDevice(deviceId)
            }
        }
    }
}
