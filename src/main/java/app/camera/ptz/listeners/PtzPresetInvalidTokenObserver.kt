/*
 * Opens the invalid-token dialog through the preset fragment's manager on every emission, whatever
 * the Boolean holds. requireFragmentManager throws if the preset fragment is not attached when it
 * fires.
 */
package app.camera.ptz.listeners

import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.screen.camera.toolbox.ptz.PTZPresetFragment
import com.pelvavio.safieviewer.screen.common.InvalidTokenDialogFragment

/**
 * Invalid Token エラーを受け取るリスナー
 */
internal class PtzPresetInvalidTokenObserver(private val fragment: PTZPresetFragment) :
    Observer<Boolean?> {
    override fun onChanged(tokenError: Boolean?) {
        InvalidTokenDialogFragment.show(fragment.requireFragmentManager())
    }
}
