/*
 * Observes the invalid-token flag and shows the invalid-token dialog from the fragment's manager
 * on every change, whatever the value.
 */
package app.camera.async

import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.screen.camera.CameraTalkbackFragment
import com.pelvavio.safieviewer.screen.common.InvalidTokenDialogFragment

class InvalidTokenObserver2(private val fragment: CameraTalkbackFragment) : Observer<Boolean?> {
    override fun onChanged(shouldShow: Boolean?) {
        InvalidTokenDialogFragment.show(fragment.requireFragmentManager())
    }
}
