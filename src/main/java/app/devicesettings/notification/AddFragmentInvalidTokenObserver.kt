/*
 * Reacts to any emitted value, whatever it holds, by opening the invalid-token dialog;
 * requireFragmentManager throws if the add-schedule fragment is not attached at that moment.
 */
package app.devicesettings.notification

import com.pelvavio.safieviewer.screen.camera.device_settings.notification_settings.DeviceSettingsNotificationAddFragment
import com.pelvavio.safieviewer.screen.common.InvalidTokenDialogFragment
import androidx.lifecycle.Observer

class AddFragmentInvalidTokenObserver<T>(private val fragment: DeviceSettingsNotificationAddFragment) : Observer<T> {
    override fun onChanged(t: T) {
        InvalidTokenDialogFragment.show(fragment.requireFragmentManager())
    }
}
