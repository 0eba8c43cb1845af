/*
 * On every change, walks the adapter's bound holders and sets each tag icon to the private icon
 * when its first toggle is checked, or to the public icon otherwise.
 */
package app.camera.tags

import com.pelvavio.safieviewer.screen.camera.device_settings.tag_list.DeviceSettingsTagListFragment
import androidx.lifecycle.Observer

class TagToggleObserver<T>(val fragment: DeviceSettingsTagListFragment) : Observer<T> {

    override fun onChanged(value: T) {
        val icon = value as String?
        val adapter = DeviceSettingsTagListFragment.tagListAdapterOf(fragment)
        for (holder in adapter.boundHolders) {
            val binding = holder.binding
            binding.tagIcon.setImageDrawable(if (binding.toggleFirst.isChecked) adapter.privateIcon else adapter.publicIcon)
        }
    }
}
