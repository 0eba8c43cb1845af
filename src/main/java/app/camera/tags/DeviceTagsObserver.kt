/*
 * Redraws the tag list screen whenever a new Device value arrives, and ignores null values. It
 * sets the owner-count caption, loads the device's own tags and shared tags into the two adapters,
 * and redraws both. It stores device.tags.size on the fragment as ownerTagCount, which
 * TagOwnerLimitObserver then increments. The action button is enabled only while that count is
 * below 8, so 7 tags leave it on and 8 turn it off.
 */
package app.camera.tags

import android.view.View
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.data.model.Device
import com.pelvavio.safieviewer.screen.camera.device_settings.tag_list.DeviceSettingsTagListFragment
import app.toSharedTagList
import app.toTagList
import androidx.lifecycle.Observer

class DeviceTagsObserver<T>(val fragment: DeviceSettingsTagListFragment) : Observer<T> {

    override fun onChanged(value: T) {
        val device = value as Device?
        if (device != null) {
            DeviceSettingsTagListFragment.bindingOf(fragment).setTitle(fragment.getString(
                R.string.tag_list_current_owner_count,
                device.tags.size,
                8
            ))

            val adapter = DeviceSettingsTagListFragment.tagListAdapterOf(fragment)
            adapter.tags = device.tags.toTagList()
            val sharedAdapter = fragment.adapterShared
            sharedAdapter.tags = device.sharedTags.toSharedTagList()
            DeviceSettingsTagListFragment.tagListAdapterOf(fragment).notifyDataSetChanged()
            sharedAdapter.notifyDataSetChanged()

            fragment.ownerTagCount = device.tags.size
            // The count stored just above drives this check, so the check follows the fetched
            // device rather than any local increments made earlier.
            DeviceSettingsTagListFragment.bindingOf(fragment).actionButton.isEnabled =
                fragment.ownerTagCount < 8

            // This observer only hides these sections and never shows them again;
            // TagOwnerLimitObserver makes the header visible after a tag is created.
            if (device.tags.isEmpty()) {
                DeviceSettingsTagListFragment.bindingOf(fragment).headerLayout.visibility = View.GONE
            }
            if (device.sharedTags.isEmpty()) {
                DeviceSettingsTagListFragment.bindingOf(fragment).footerLayout.visibility = View.GONE
            }

            // Devices owned by someone else keep the caption and disable the owner-only group
            val owner = device.owner
            // A null owner never matches the user's mail address, so it is treated as another user's
            // device.
            if (owner?.mailAddress == fragment.preferences.value.mailAddress) {
                DeviceSettingsTagListFragment.bindingOf(fragment).emptyText.visibility = View.GONE
            } else {
                // For another owner's device the empty caption keeps its visibility and the
                // adapter stops showing its inner group.
                DeviceSettingsTagListFragment.tagListAdapterOf(fragment).showInnerGroup = false
            }
        }
    }
}
