package app.devicesettings.notification

import com.pelvavio.safieviewer.screen.camera.device_settings.notification_settings.DeviceSettingsNotificationFragment
import com.pelvavio.safieviewer.screen.common.InvalidTokenDialogFragment
import p.o.n

class FragmentInvalidTokenObserver<T>
(private val fragment: DeviceSettingsNotificationFragment) : n<T> {
    override fun d(t: T) {
        InvalidTokenDialogFragment.show(fragment.requireFragmentManager())
    }
}
