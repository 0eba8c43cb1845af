/*
 * Shows InvalidTokenDialogFragment through the resetting fragment's manager each time invalidToken
 * emits, whatever the value, false or null included; requireFragmentManager throws if the fragment
 * is not attached.
 */
package app.top

import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.screen.common.InvalidTokenDialogFragment
import com.pelvavio.safieviewer.screen.top.PasswordResettingFragment

class InvalidTokenObserverForResetting(
    val fragment: PasswordResettingFragment
) : Observer<Boolean?> {

    override fun onChanged(t: Boolean?) {
        InvalidTokenDialogFragment.show(
            fragment.requireFragmentManager()
        )
    }

}
