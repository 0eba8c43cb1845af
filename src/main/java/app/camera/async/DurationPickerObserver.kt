/*
 * Whatever value is emitted, shows an OK/Cancel dialog with a fixed message, then closes the
 * duration picker if it is shown as a child of the camera fragment.
 */
package app.camera.async

import androidx.lifecycle.Observer
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.screen.camera.CameraFragment
import com.pelvavio.safieviewer.screen.camera.DurationPickerFragment
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment

internal class DurationPickerObserver<T>(private val fragment: CameraFragment) : Observer<T> {

    override fun onChanged(t: T) {
        OkCancelPreferenceDialogFragment.showWithCancel(
            targetFragment = fragment,
            requestCode = 131,
            title = null,
            message = fragment.getString(R.string.camera_footer_save_data_is_stored_to_movieclip_list)
        )

        (fragment.childFragmentManager
            .findFragmentByTag(DurationPickerFragment.TAG) as? DurationPickerFragment)?.run {
            // Pops the back stack of the camera fragment's child manager, which holds the picker;
            // this is skipped when no fragment has that tag.
            parentFragmentManager.popBackStack()
        }
    }
}
