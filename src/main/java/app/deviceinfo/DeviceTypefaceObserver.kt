/*
 * Switches all four device count labels between bold and normal weight as the updated flag turns
 * true or false.
 */
package app.deviceinfo

import android.graphics.Typeface
import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.screen.user_settings.device_info.DeviceInfoFragment

class DeviceTypefaceObserver(private val fragment: DeviceInfoFragment) : Observer<Boolean> {

    override fun onChanged(updated: Boolean) {
        val style = if (updated) Typeface.BOLD else Typeface.NORMAL
        // A null family with a style makes the TextView use its default face in that style.
        fragment.binding.totalDeviceCount.carsNumberLabel.setTypeface(null, style)
        fragment.binding.ownedDeviceCount.carsNumberLabel.setTypeface(null, style)
        fragment.binding.sharedDeviceCount.carsNumberLabel.setTypeface(null, style)
        fragment.binding.enterpriseDeviceCount.carsNumberLabel.setTypeface(null, style)
    }
}
