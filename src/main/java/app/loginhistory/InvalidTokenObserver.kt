/*
 * Opens the invalid-token dialog through the fragment's fragment manager whenever the observed
 * flag emits; the Boolean value itself is not read.
 */
package app.loginhistory

import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.screen.common.InvalidTokenDialogFragment
import com.pelvavio.safieviewer.screen.user_settings.login_history.LoginHistoryFragment

/**
 * The observer for the LiveData of invalid token flag.
 */
class InvalidTokenObserver(private val fragment: LoginHistoryFragment) : Observer<Boolean> {
    override fun onChanged(it: Boolean) {
        InvalidTokenDialogFragment.show(fragment.requireFragmentManager())
    }
}
