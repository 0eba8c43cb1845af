/*
 * Shows a confirmation dialog once a deletion has finished, naming the address the fragment holds
 * in deletingMailAddress, and then reloads the share list for the fragment's device through its
 * view model. A null emission does nothing.
 */
package app.camera.sharesettings

import androidx.lifecycle.Observer
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.screen.camera.device_settings.share_settings.DeviceSettingsShareFragment
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment

class DeleteMailObserver(private val fragment: DeviceSettingsShareFragment) : Observer<String?> {
    override fun onChanged(it: String?) {
        // The emitted string is not used. Any non-null value, even an empty one, triggers both the
        // dialog and the reload.
        it?.let {
            val message = fragment.getString(
                R.string.camera_footer_share_complete_deletion_with_address,
                fragment.deletingMailAddress
            )

            OkCancelPreferenceDialogFragment.showWithCancel(
                fragment,
                301,
                null,
                message
            )
            // reload the shared users after the deletion
            fragment.deviceId?.let { deviceId ->
                fragment.viewModel.fetchData(
                    deviceId,
                    fragment.requireAdapterShare().listsSharesWithOthers
                )
            }
        }
    }
}
