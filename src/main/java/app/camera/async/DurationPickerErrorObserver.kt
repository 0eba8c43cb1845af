/*
 * Shows each error string in an OK dialog on the camera fragment, then refreshes the labels of the
 * duration picker if one is attached under its tag.
 */
package app.camera.async

import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.screen.camera.CameraFragment
import com.pelvavio.safieviewer.screen.camera.DurationPickerFragment
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment

class DurationPickerErrorObserver(private val fragment: CameraFragment) : Observer<String> {
    override fun onChanged(t: String) {
        OkCancelPreferenceDialogFragment.showCustomOk(fragment, 131, null, message = t)

        (fragment.childFragmentManager.findFragmentByTag(
            DurationPickerFragment.TAG
        ) as? DurationPickerFragment)?.updateLabels()
    }
}
