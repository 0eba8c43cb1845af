package app.devicesettings

import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.screen.camera.device_settings.DeviceSettingsFragment
import p.b.c.f

internal class SettingsSavedObserver<T>(private val fragment: DeviceSettingsFragment) : p.o.n<T> {
    override fun d(message: T) {
        // Copies the edited title into the device only after the save succeeds, then stores it in
        // the arguments so the saved name survives fragment recreation.
        fragment.device?.setting?.name = fragment.binding.deviceName.titleText.toString()
        fragment.arguments?.putSerializable("device", fragment.device)
        fragment.context?.let {
            val builder = f.a(it)
            builder.b(R.string.alert_message_camera_settings)
            builder.d(R.string.common_ok, NoOpClickListener)
            builder.g()
        }
    }
}
