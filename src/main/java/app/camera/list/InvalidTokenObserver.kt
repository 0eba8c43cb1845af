/*
 * Calls InvalidTokenDialogFragment.show with the host fragment's fragment manager on every
 * emission of the observed LiveData. The value is ignored, so an emitted false triggers it too.
 */
package app.camera.list

import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.screen.camera_list.CameraFilterFragment
import com.pelvavio.safieviewer.screen.common.InvalidTokenDialogFragment

class InvalidTokenObserver<T : Boolean?>(
    val fragment: CameraFilterFragment.DeviceListObserver
) : Observer<T> {

    override fun onChanged(invalid: T) {
        InvalidTokenDialogFragment.show(
            fragment.hostFragment.requireFragmentManager()
        )
    }

}
