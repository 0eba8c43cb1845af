/*
 * Handles taps on the camera network screen, with the listener's index choosing the action: 0 is
 * the connect button and 1 to 7 are the seven setting rows wired in
 * CameraSetupConnectionFragment.onCreateView. A row opens an edit dialog whose request code is
 * handled in that fragment's onActivityResult, which stores the entered text in the matching
 * field. Connect reads those fields, picks one of four view model calls and then locks the screen.
 */
package com.pelvavio.safieviewer.screen.setup_camera

import android.view.View
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.screen.common.EditTextPreferenceDialogFragment

class ActionClickListener(val index : Int, val fragment : CameraSetupConnectionFragment): View.OnClickListener
{
    override fun onClick(view: View)
    {
        when (index)
        {
            0 ->
            {
                // The Wi-Fi and static IP groups count as chosen only while they are visible;
                // ToggleSelectionListener and onActivityResult set that visibility.
                val fillWifi = fragment.binding.groupWifi.visibility == View.VISIBLE
                // If Wi-Fi is chosen but SSID or password is missing or empty, the tap does
                // nothing at all.
                if (!fillWifi || fragment.isWifiFilled())
                {
                val staticIp = fragment.binding.groupStaticIp.visibility == View.VISIBLE
                // secondaryDns is optional: it is not checked here and is passed without !!, so it
                // may be null.
                if (staticIp && !fragment.isStaticIpFilled())
                    return

                // Example: with the Wi-Fi group visible, both Wi-Fi fields set and the static IP
                // group hidden, this calls connectCameraViaWifiDynamic(ssid, password).
                when
                {
                    fillWifi ->
                    {
                        if (staticIp)
                        {
                            fragment.viewModel.connectCameraViaWifiStatic(fragment.ssid!!, fragment.password!!, fragment.ipAddress!!, fragment.subnetMask!!, fragment.gateway!!, fragment.dns!!, fragment.secondaryDns)
                        }
                        else
                        {
                            fragment.viewModel.connectCameraViaWifiDynamic(fragment.ssid!!, fragment.password!!)
                        }
                    }

                    else      ->
                    {
                        if (staticIp)
                        {
                            fragment.viewModel.connectCameraDirectStatic(fragment.ipAddress!!, fragment.subnetMask!!, fragment.gateway!!, fragment.dns!!, fragment.secondaryDns)
                        } else
                        {
                            fragment.viewModel.connectCameraDirectDynamic()
                        }
                    }
                }
                // Locks the screen once the request is sent; the fragment's Wi-Fi list adapter
                // also ignores taps while the progress view is visible.
                fragment.binding.btnConnectToServer.isEnabled = false
                fragment.binding.progressSetUpConnection.visibility = View.VISIBLE
                fragment.setNetworkControlsEnabled(false)
            }
        }
            1 ->
            {
                // Request codes 621 to 627 pair with the same-numbered branches of the fragment's
                // onActivityResult, and the field's current value is passed along.
                EditTextPreferenceDialogFragment.show(fragment, 621, R.layout.dialog_text, fragment.getString(R.string.common_ssid), fragment.ssid)
            }
            2 ->
            {
                EditTextPreferenceDialogFragment.show(fragment, 622, R.layout.dialog_password, fragment.getString(R.string.common_password), fragment.password)
            }
            3 ->
            {
                EditTextPreferenceDialogFragment.show(fragment, 623, R.layout.dialog_text, fragment.getString(R.string.camera_diagnosis_wifi_ip_address), fragment.ipAddress)
            }
            4 ->
            {
                EditTextPreferenceDialogFragment.show(fragment, 624, R.layout.dialog_text, fragment.getString(R.string.common_sub_netmask), fragment.subnetMask)
            }
            5 ->
            {
                EditTextPreferenceDialogFragment.show(fragment, 625, R.layout.dialog_text, fragment.getString(R.string.common_gateway), fragment.gateway)
            }
            6 ->
            {
                EditTextPreferenceDialogFragment.show(fragment, 626, R.layout.dialog_text, fragment.getString(R.string.common_dns_primary), fragment.dns)
            }
            7 ->
            {
                EditTextPreferenceDialogFragment.show(fragment, 627, R.layout.dialog_text, fragment.getString(R.string.common_dns_secondary), fragment.secondaryDns)
            }
            else ->
                throw NullPointerException()
        }
    }
}
