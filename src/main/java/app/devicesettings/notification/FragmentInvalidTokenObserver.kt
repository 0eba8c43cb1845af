/*
 * Ignores the emitted value and opens the invalid-token dialog; requireFragmentManager throws if
 * the settings fragment is not attached at that moment.
 */
package app.devicesettings.notification

import com.pelvavio.safieviewer.screen.camera.device_settings.notification_settings.DeviceSettingsNotificationFragment
import com.pelvavio.safieviewer.screen.common.InvalidTokenDialogFragment
import androidx.lifecycle.Observer

class FragmentInvalidTokenObserver<T>
(private val fragment: DeviceSettingsNotificationFragment) : Observer<T> {
    override fun onChanged(t: T) {
        InvalidTokenDialogFragment.show(fragment.requireFragmentManager())
    }
}
