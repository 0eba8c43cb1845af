/*
 * Reacts to the two toggle groups of the network screen by showing or hiding the matching settings
 * group of CameraSetupConnectionFragment. Index 0 picks Wi-Fi (first button) or a direct
 * connection (last button), and index 1 picks the addressing mode.
 */
package com.pelvavio.safieviewer.screen.setup_camera

import android.view.View
import com.google.android.material.button.MaterialButtonToggleGroup
import com.primeapp.cloudcamera.R

class ToggleSelectionListener(val index: Int, val fragment: CameraSetupConnectionFragment) : MaterialButtonToggleGroup.OnButtonCheckedListener
{
    override fun onButtonChecked(group: MaterialButtonToggleGroup, checkedId : Int, isChecked : Boolean)
    {
        when (index)
        {
            0 ->
            {
                // Only the newly checked button sets visibility, because the group also reports
                // the uncheck of the old button.
                if (isChecked)
                {
                    fragment.binding.groupWifi.visibility = if (checkedId == R.id.toggleFirst) View.VISIBLE else View.GONE
                }
                if (checkedId == R.id.toggleLast)
                {
                    // Choosing the last button enables connect with no fields needed, and leaving
                    // it disables connect.
                    fragment.binding.btnConnectToServer.isEnabled = isChecked
                }
            }
            1 ->
            {
                if (isChecked)
                {
                    fragment.binding.groupStaticIp.visibility = if (checkedId == R.id.toggleLast) View.VISIBLE else View.GONE
                }
            }
            else ->
                throw NullPointerException()
        }
    }
}
