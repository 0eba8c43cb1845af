package app.devicesettings.notification

import com.pelvavio.safieviewer.screen.camera.device_settings.notification_settings.DeviceSettingsNotificationAddFragment
import com.pelvavio.safieviewer.screen.common.InvalidTokenDialogFragment
import p.o.n

/**
 * Opens the invalid-token dialog whatever value arrives. It needs the fragment to be attached to a
 * fragment manager.
 */
class AddFragmentInvalidTokenObserver<T>(private val fragment: DeviceSettingsNotificationAddFragment) : n<T> {
    override fun d(t: T) {
        InvalidTokenDialogFragment.show(fragment.requireFragmentManager())
    }
}
