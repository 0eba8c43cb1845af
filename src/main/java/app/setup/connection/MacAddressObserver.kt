/*
 * Shows the MAC address list from the view model in the fragment's lblMacAddress label. An empty
 * list clears the label; otherwise the label shows the common_camera_mac_address text followed by
 * one address per line.
 */
package app.setup.connection

import android.util.Log
import androidx.lifecycle.Observer
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.screen.setup_camera.CameraSetupConnectionFragment

class MacAddressObserver<T>(val fragment: CameraSetupConnectionFragment) : Observer<T> {
    override fun onChanged(value: T) {
        val macAddressList = value as List<String>
        Log.d(CameraSetupConnectionFragment.TAG, "macAddressList: $macAddressList")
        if (macAddressList.isEmpty()) {
            fragment.binding.lblMacAddress.text = ""
        } else {
            // For ["A", "B"] the label reads the heading, then A and B, each on its own line.
            val messageBuilder = StringBuilder(fragment.getString(R.string.common_camera_mac_address))
            for (macAddress in macAddressList) {
                messageBuilder.append("\n").append(macAddress)
            }
            fragment.binding.lblMacAddress.text = messageBuilder.toString()
        }
    }
}
