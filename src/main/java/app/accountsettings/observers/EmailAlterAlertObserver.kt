/*
 * Shows a one-button alert with a fixed string resource whenever the observed message becomes
 * non-null; the message's own text is never shown.
 */
package app.accountsettings.observers

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.screen.user_settings.account_settings.AccountSettingsFragment

class EmailAlterAlertObserver(private val fragment: AccountSettingsFragment) : Observer<String?> {

    override fun onChanged(message: String?) {
        if (message != null) {
            // context is null while the fragment is not attached, so no dialog is built then.
            fragment.context?.let {
                val alertBuilder = AlertDialog.Builder(it)
                alertBuilder.setMessage(fragment.getString(R.string.alert_message_alter_email))
                // A null listener means OK only dismisses the dialog.
                alertBuilder.setPositiveButton(R.string.common_ok, null)
                alertBuilder.show()
            }
        }
    }
}
