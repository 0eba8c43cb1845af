/*
 * Reacts to an autofocus result string: null is ignored, an empty string means success and shows a
 * message, and any other text opens an error dialog.
 */
package app.devicesettings.camera

import androidx.lifecycle.Observer
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.screen.camera.device_settings.camera_settings.DeviceSettingsCameraFragment
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment

internal class AutofocusResultObserver<T>(private val view: DeviceSettingsCameraFragment) : Observer<String?> {
	override fun onChanged(value: String?) {
		value?.also {
			// Every non-empty value gets the same fixed error text, not its own content, in a
			// dialog with request code 300.
			if(value == "") view.showMessage(view.getString(R.string.camera_setting_autofocus_message_success))
			else OkCancelPreferenceDialogFragment.showWithCancel(
				view,
				300,
				null,
				view.getString(R.string.camera_setting_autofocus_message_error)
			)
		}
	}
}
