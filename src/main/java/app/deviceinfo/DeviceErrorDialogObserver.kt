/*
 * Shows every message posted to the device view model's error LiveData as an OK dialog hosted by
 * the given fragment.
 */
package app.deviceinfo

import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment
import com.pelvavio.safieviewer.screen.user_settings.device_info.DeviceInfoFragment

class DeviceErrorDialogObserver(val fragment: DeviceInfoFragment) : Observer<String> {

    override fun onChanged(msg: String) {
        OkCancelPreferenceDialogFragment.showCustomOk(
            fragment,
            300,
            null,
            msg
        )
    }
}
