/*
 * Fills the owner field with the corporation name from the loaded user information, but only while
 * that field is still empty.
 */
package app.devicesettings

import com.pelvavio.safieviewer.data.model.UserInformation
import com.pelvavio.safieviewer.screen.camera.device_settings.DeviceSettingsFragment

internal class OwnerNameObserver<T>(private val fragment: DeviceSettingsFragment) : androidx.lifecycle.Observer<T> {
    override fun onChanged(userInformation: T) {
        // OwnerNameが未設定でcorporationが返却された場合のみ設定
        if ((userInformation as UserInformation).corporation != null && fragment.binding.deviceOwner.valueText == "") {
            fragment.binding.deviceOwner.valueText = userInformation.corporation!!.name
        }
    }
}
