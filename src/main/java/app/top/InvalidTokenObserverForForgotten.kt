/*
 * Shows InvalidTokenDialogFragment through the forgotten-password fragment's manager each time
 * invalidToken emits, whatever the value, false or null included; requireFragmentManager throws if
 * the fragment is not attached.
 */
package app.top

import com.pelvavio.safieviewer.screen.common.InvalidTokenDialogFragment
import com.pelvavio.safieviewer.screen.top.PasswordForgottenFragment
import androidx.lifecycle.Observer

class InvalidTokenObserverForForgotten(
    val fragment: PasswordForgottenFragment
) : Observer<Boolean?> {

    override fun onChanged(t: Boolean?) {
        InvalidTokenDialogFragment.show(
            fragment.requireFragmentManager()
        )
    }

}
