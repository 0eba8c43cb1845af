/*
 * Opens the invalid-token dialog through the timer fragment's fragment manager for each event. A
 * null value makes the Boolean cast throw first.
 */
package app.camera.timer

import com.pelvavio.safieviewer.screen.camera.device_settings.timer_settings.DeviceSettingsTimerFragment
import com.pelvavio.safieviewer.screen.common.InvalidTokenDialogFragment
import androidx.lifecycle.Observer

class TimerInvalidTokenObserver<T>(private val fragment: DeviceSettingsTimerFragment) : Observer<T?> {
    override fun onChanged(response: T?) {
        response as Boolean
        val fm = fragment.requireFragmentManager()
        InvalidTokenDialogFragment.show(fm)
    }
}
