package app.devicesettings

import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.screen.camera.device_settings.DeviceSettingsFragment
import p.b.c.f

/**
 * The fragment is public so the redirect listener can start the activity from it.
 */
internal class FirmwareUpdateBegunObserver<T>(val fragment: DeviceSettingsFragment) : p.o.n<T> {
    override fun d(message: T) {
        fragment.context?.let {
            val alertDialogBuilder = f.a(it)
            // The dialog cannot be cancelled, so OK is the only way out and always leads to the
            // redirect.
            alertDialogBuilder.a.k = false
            alertDialogBuilder.a.f = fragment.getString(R.string.camera_footer_device_info_firmware_update_begun)
            alertDialogBuilder.d(R.string.common_ok, MainActivityRedirectListener(this))
            alertDialogBuilder.g()
        }
    }
}
