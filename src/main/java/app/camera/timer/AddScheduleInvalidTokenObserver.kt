/*
 * Opens the invalid-token dialog through the add-schedule fragment's fragment manager each time
 * the event fires; the Boolean is only type-checked, never read.
 */
package app.camera.timer

import com.pelvavio.safieviewer.screen.camera.device_settings.timer_settings.DeviceSettingsTimerAddScheduleFragment
import com.pelvavio.safieviewer.screen.common.InvalidTokenDialogFragment
import androidx.lifecycle.Observer

class AddScheduleInvalidTokenObserver<T>(private val fragment: DeviceSettingsTimerAddScheduleFragment) : Observer<T?> {
    override fun onChanged(response: T?) {
        // A null value makes this cast throw, so no dialog is shown for it.
        response as Boolean
        val fm = fragment.requireFragmentManager()
        InvalidTokenDialogFragment.show(fm)
    }
}
