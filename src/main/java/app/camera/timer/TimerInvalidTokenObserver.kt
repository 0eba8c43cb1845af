package app.camera.timer

import com.pelvavio.safieviewer.screen.camera.device_settings.timer_settings.DeviceSettingsTimerFragment
import com.pelvavio.safieviewer.screen.common.InvalidTokenDialogFragment
import p.o.n

/**
 * The Boolean value is ignored. Every emission shows the invalid-token dialog.
 */
class TimerInvalidTokenObserver<T>(private val fragment: DeviceSettingsTimerFragment) : n<T> {
    override fun d(response: T?) {
        response as Boolean
        val fm = fragment.requireFragmentManager()
        InvalidTokenDialogFragment.show(fm)
    }
}
