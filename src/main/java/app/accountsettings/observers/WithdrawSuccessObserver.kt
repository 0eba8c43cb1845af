/*
 * Shows a withdrawal success alert whenever a non-null message arrives; OK hands control to
 * WithdrawSuccessClickListener, which reaches the fragment through this observer.
 */
package app.accountsettings.observers

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.screen.user_settings.account_settings.AccountSettingsFragment

/**
 * fragment is public so the click listener can read it.
 */
class WithdrawSuccessObserver (val fragment: AccountSettingsFragment) : Observer<String?> {
    override fun onChanged(message: String?) {
        message?.let {
            fragment.context?.let { context ->
                val alertBuilder = AlertDialog.Builder(context)
                // The incoming message is not displayed; the text always comes from a fixed
                // resource.
                alertBuilder.setMessage(fragment.getString(R.string.account_setting_withdraw_success))
                alertBuilder.setPositiveButton(R.string.common_ok, WithdrawSuccessClickListener(this))
                alertBuilder.show()
            }
        }
    }
}
