/*
 * Applies each integer scan state to CameraSetupConnectionFragment's views. Every handled code
 * hides the progress bar first. Codes 7, 5 and 9 re-enable the network controls and show an error
 * message. Codes 8, 98 and 100 show an OK dialog without re-enabling the controls. Code 11 starts
 * HeartBeatCoroutine, and code 15 locks the network toggles, hides the Wi-Fi group and enables
 * btnConnectToServer. Any other value, including null, changes nothing.
 */
package app.setup.connection

import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment
import com.pelvavio.safieviewer.screen.setup_camera.CameraSetupConnectionFragment
import kotlinx.coroutines.launch

class ScanStateObserver2<T>(val fragment: CameraSetupConnectionFragment) : Observer<T> {
    override fun onChanged(value: T) {
        // The nullable cast means a null value falls through to the else branch instead of
        // throwing.
        val deviceScanState = value as Int?
        Log.d(
            CameraSetupConnectionFragment.TAG,
            "DeviceScanState: $deviceScanState, isQueryingMacAddress: ${fragment.viewModel.isQueryingMacAddress}"
        )
        when (deviceScanState) {
            8 -> {
                fragment.binding.progressSetUpConnection.visibility = View.GONE
                OkCancelPreferenceDialogFragment.showOk(
                    fragment,
                    601,
                    null,
                    fragment.getString(R.string.common_did_register),
                    false
                )
            }

            11 -> {
                fragment.binding.progressSetUpConnection.visibility = View.GONE
                fragment.setNetworkControlsEnabled(true)
                // Start the query only once for the selected device
                val device = fragment.viewModel.selectedDevice
                // Nothing in this observer sets macQueryJob back to null, so only the first 11
                // state launches the heartbeat loop; later 11 states just update the views. The
                // job runs in viewModelScope, which onCleared cancels, so the loop is tied to the
                // view model rather than to the fragment's view.
                if (device != null && fragment.viewModel.macQueryJob == null) {
                    // A null selectedDevice skips the launch and leaves macQueryJob null, so a
                    // later 11 state can still start it once a device is selected.
                    fragment.viewModel.macQueryJob = fragment.viewModel.viewModelScope.launch {
                        HeartBeatCoroutine(device).sendHeartBeats()
                    }
                }
            }

            7 -> {
                fragment.binding.progressSetUpConnection.visibility = View.GONE
                fragment.setNetworkControlsEnabled(true)
                val message = fragment.getString(R.string.ble_server_error)
                OkCancelPreferenceDialogFragment.showOk(
                    fragment,
                    695,
                    null,
                    message,
                    false
                )
            }

            5 -> {
                fragment.binding.progressSetUpConnection.visibility = View.GONE
                fragment.setNetworkControlsEnabled(true)
                val message = fragment.getString(R.string.ble_wifi_auth_error)
                OkCancelPreferenceDialogFragment.showCustomOk(
                    fragment,
                    696,
                    null,
                    message
                )
            }

            9 -> {
                fragment.binding.progressSetUpConnection.visibility = View.GONE
                fragment.setNetworkControlsEnabled(true)
                val message = fragment.getString(R.string.ble_network_connection_error)
                OkCancelPreferenceDialogFragment.showCustomOk(
                    fragment,
                    697,
                    null,
                    message
                )
            }

            98 -> {
                fragment.binding.progressSetUpConnection.visibility = View.GONE
                OkCancelPreferenceDialogFragment.showOk(
                    fragment,
                    700,
                    null,
                    fragment.getString(R.string.ble_disconnect_camera_error),
                    false
                )
            }

            100 -> {
                fragment.binding.progressSetUpConnection.visibility = View.GONE
                val message = fragment.getString(R.string.alert_title_bluetooth_error)
                OkCancelPreferenceDialogFragment.showOk(
                    fragment,
                    699,
                    null,
                    message,
                    false
                )
            }

            15 -> {
                fragment.binding.progressSetUpConnection.visibility = View.GONE
                fragment.setNetworkControlsEnabled(true)
                // These lines come after setNetworkControlsEnabled(true), so the two toggles end
                // up disabled whatever that call enables.
                fragment.binding.swNetwork.toggleFirst.isEnabled = false
                fragment.binding.swNetwork.toggleLast.isEnabled = false
                fragment.binding.groupWifi.visibility = View.GONE
                fragment.binding.btnConnectToServer.isEnabled = true
            }

            else -> {}
        }
    }
}
