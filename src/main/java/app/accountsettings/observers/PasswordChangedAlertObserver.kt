/*
 * Shows an alert confirming the password change when the observed flag becomes true; false and
 * null are ignored.
 */
package app.accountsettings.observers

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.screen.user_settings.account_settings.AccountSettingsFragment

class PasswordChangedAlertObserver(private val fragment: AccountSettingsFragment) : Observer<Boolean?> {

    override fun onChanged(message: Boolean?) {
        if (message == true) {
            // Nothing is shown while the fragment has no context.
            fragment.context?.let {
                val alertBuilder = AlertDialog.Builder(it)
                alertBuilder.setMessage(fragment.getString(R.string.alert_message_alter_password))
                // The no-op listener leaves dismissal as OK's only effect.
                alertBuilder.setPositiveButton(R.string.common_ok, NoOpDialogClickListener)
                alertBuilder.show()
            }
        }
    }
}
