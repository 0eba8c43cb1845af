/*
 * On every change, including null or false, shows the invalid-token dialog through the fragment's
 * fragment manager.
 */
package app.camera.sharesettings

import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.screen.camera.device_settings.share_settings.DeviceSettingsShareFragment
import com.pelvavio.safieviewer.screen.common.InvalidTokenDialogFragment

class InvalidTokenObserver(private val fragment: DeviceSettingsShareFragment) : Observer<Boolean?> {
    override fun onChanged(it: Boolean?) {
        InvalidTokenDialogFragment.show(fragment.requireFragmentManager())
    }
}
