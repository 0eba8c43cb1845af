/*
 * Shows each received error message in an OK dialog attached to the given LoginHistoryFragment,
 * passing the fixed number 300 and null with the text.
 */
package app.loginhistory

import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment
import com.pelvavio.safieviewer.screen.user_settings.login_history.LoginHistoryFragment

/**
 * The observer for the LiveData of error message.
 */
class ErrorMessageObserver(private val fragment: LoginHistoryFragment) : Observer<String> {
    override fun onChanged(it: String) {
        OkCancelPreferenceDialogFragment.showCustomOk(fragment,
            300,
            null,
            it)
    }
}
