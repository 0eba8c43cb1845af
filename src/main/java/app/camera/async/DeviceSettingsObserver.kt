/*
 * Reacts to a Boolean stream from the camera screen by logging an analytics event and opening the
 * device-settings screen in the layoutCamera container, passing along the camera fragment's
 * arguments.
 */
package app.camera.async

import androidx.lifecycle.Observer
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.domain.model.AnalyticsManager
import com.pelvavio.safieviewer.screen.camera.CameraFragment
import com.pelvavio.safieviewer.screen.camera.device_settings.DeviceSettingsFragment

internal class DeviceSettingsObserver(private val fragment: CameraFragment) : Observer<Boolean> {
    /**
     * The emitted value is never read, so every emission opens settings unless guardOn is set.
     */
    override fun onChanged(deviceSettings: Boolean) {
        // Open device settings only while the guard is off
        if(!fragment.guardOn){
            fragment.analyticsManager.sendEvent(AnalyticsManager.Event.PlayerDeviceSettings.string,fragment.firebaseAnalytics)
            DeviceSettingsFragment.show(fragment.requireActivity(),R.id.layoutCamera,fragment.requireArguments())
        }
    }
}
