/*
 * Shows the invalid-token dialog on every change, whatever the Boolean value, even false or null.
 */
package app.accountsettings.observers

import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.screen.common.InvalidTokenDialogFragment
import com.pelvavio.safieviewer.screen.user_settings.account_settings.AccountSettingsFragment

class InvalidTokenObserver(private val fragment: AccountSettingsFragment) : Observer<Boolean?> {
    override fun onChanged(invalidToken: Boolean?) {
        // requireFragmentManager throws if the fragment has no fragment manager.
        InvalidTokenDialogFragment.show(fragment.requireFragmentManager())
    }
}
