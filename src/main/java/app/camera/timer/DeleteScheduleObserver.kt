package app.camera.timer

import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.screen.camera.device_settings.timer_settings.DeviceSettingsTimerFragment
import p.o.n

/**
 * A null reason is ignored. A non-null one shows the deletion-complete dialog and refetches the
 * list.
 */
class DeleteScheduleObserver<T: Any>(private val fragment: DeviceSettingsTimerFragment) : n<T> {
    override fun d(response: T?) {
        val reason = response as String?
        if (reason != null){
            // With no context attached, neither the dialog nor the refetch happens.
            fragment.context?.let {
                val dialog = p.b.c.f.a(it)
                dialog.b(R.string.timer_setting_complete_to_delete_schedule)
                dialog.d(R.string.common_ok, NoOpClickListener)
                dialog.g()
                fragment.deviceId?.let { fragment.viewModel.fetchSchedule(it) }
            }
        }
    }
}
