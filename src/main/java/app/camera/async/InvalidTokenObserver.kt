/*
 * Whenever any value is emitted, shows the invalid-token dialog through the capture fragment's
 * manager; that lookup throws if the fragment is detached.
 */
package app.camera.async

import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.screen.camera.CameraCaptureFragment
import com.pelvavio.safieviewer.screen.common.InvalidTokenDialogFragment

class InvalidTokenObserver<T>(private val fragment: CameraCaptureFragment) : Observer<T> {

    override fun onChanged(t: T) {
        val fragmentManager = fragment.requireFragmentManager()
        InvalidTokenDialogFragment.show(fragmentManager)
    }
}
