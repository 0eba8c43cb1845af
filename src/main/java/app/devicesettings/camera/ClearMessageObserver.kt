/*
 * Clears the fragment's message whenever a non-null value arrives; the text of the value is never
 * used.
 */
package app.devicesettings.camera

import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.screen.camera.device_settings.camera_settings.DeviceSettingsCameraFragment

internal class ClearMessageObserver<T>(private val view: DeviceSettingsCameraFragment) : Observer<String?> {
	override fun onChanged(value: String?) {
		value?.also {
			view.showMessage(null)
		}
	}
}
