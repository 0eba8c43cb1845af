/*
 * Opens the invalid-token dialog through the control fragment's manager on every emission,
 * whatever the Boolean holds. requireFragmentManager throws if the fragment is not attached at
 * that moment.
 */
package app.camera.ptz.listeners

import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.screen.camera.toolbox.ptz.PTZControlFragment
import com.pelvavio.safieviewer.screen.common.InvalidTokenDialogFragment

/**
 * Invalid Token エラーを受け取るリスナー
 */
class PtzInvalidTokenObserver(private val fragment: PTZControlFragment) :
    Observer<Boolean?> {
    override fun onChanged(tokenError: Boolean?) {
        InvalidTokenDialogFragment.show(fragment.requireFragmentManager())
    }
}
