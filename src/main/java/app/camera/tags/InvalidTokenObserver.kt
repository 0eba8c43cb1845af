/*
 * Shows the invalid-token dialog through the fragment's fragment manager on every change, whatever
 * value is delivered.
 */
package app.camera.tags

import com.pelvavio.safieviewer.screen.camera.device_settings.tag_list.DeviceSettingsTagListFragment
import com.pelvavio.safieviewer.screen.common.InvalidTokenDialogFragment
import androidx.lifecycle.Observer

class InvalidTokenObserver<T>(val fragment: DeviceSettingsTagListFragment) : Observer<T> {

    override fun onChanged(value: T) {
        val isInvalid = value as Boolean?
        InvalidTokenDialogFragment.show(fragment.requireFragmentManager())
    }
}
