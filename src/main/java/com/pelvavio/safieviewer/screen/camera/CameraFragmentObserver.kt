/*
 * Shows a dialog each time the observed LiveData emits, ignoring the emitted value: option 0 shows
 * the invalid-token dialog and option 1 the invalid-client-IP dialog, both on the camera
 * fragment's parent fragment manager.
 */
package com.pelvavio.safieviewer.screen.camera

import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.screen.common.InvalidClientIpDialogFragment
import com.pelvavio.safieviewer.screen.common.InvalidTokenDialogFragment

class CameraFragmentObserver<T>(
    private val option: Int,
    private val fragment: CameraFragment
) : Observer<T> {
    override fun onChanged(value: T) {
        when(option) {
            0 -> {
                InvalidTokenDialogFragment.show(fragment.parentFragmentManager)
                return
            }
            1 -> {
                InvalidClientIpDialogFragment.show(fragment.parentFragmentManager)
                return
            }
        }

        // Any option other than 0 or 1 reaches this line and throws on every emission.
        throw NullPointerException()
    }
}
