/*
 * Mirrors the observed Boolean onto the switch inside the voice-call receive row of the fragment's
 * binding.
 */
package app.devicesettings.camera

import android.widget.Switch
import androidx.lifecycle.Observer
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.screen.camera.device_settings.camera_settings.DeviceSettingsCameraFragment

internal class VoiceCallReceiveObserver<T>(private val view: DeviceSettingsCameraFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        val binding = view.binding.voiceCallReceive
        // The switch is looked up by inner_switch under the row's root on every change instead of
        // being cached.
        val switch = binding.root.findViewById<Switch>(R.id.inner_switch)
        switch.setChecked(value)
    }
}
