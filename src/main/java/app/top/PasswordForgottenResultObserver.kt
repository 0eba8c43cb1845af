/*
 * Turns each password-reset result into an OK dialog on the forgotten-password screen, choosing
 * the dialog by the result's enum position, so reordering PasswordResetResult constants changes
 * the mapping. Position 0 uses request code 31 with the reset-mail-sent strings, and every other
 * handled position uses 32. Position 1 has no branch, and ResetPasswordCoroutine sends
 * SESSION_TIMEOUT to invalidToken instead, so that result never arrives here.
 */
package app.top

import androidx.lifecycle.Observer
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.domain.model.PasswordResetResult
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment
import com.pelvavio.safieviewer.screen.top.PasswordForgottenFragment

class PasswordForgottenResultObserver(
    val fragment: PasswordForgottenFragment
) : Observer<PasswordResetResult?> {

    override fun onChanged(result: PasswordResetResult?) {
        // Null emissions are ignored.
        result ?: return

        // Branches go by the position of the result in PasswordResetResult
        when (result.ordinal) {
            0 -> {
                OkCancelPreferenceDialogFragment.showOk(
                    fragment,
                    31,
                    fragment.getString(R.string.password_forgotten_has_sent_reset_mail_title),
                    fragment.getString(R.string.password_forgotten_has_sent_reset_mail_message),
                    false
                )
            }

            // Positions 2 and 3 both show the unregistered-mail-address message without a title.
            2, 3 -> {
                OkCancelPreferenceDialogFragment.showOk(
                    fragment,
                    32,
                    null,
                    fragment.getString(R.string.alert_message_unregistered_mail_address),
                    false
                )
            }

            // Position 4 shows the network error title with the disconnection message.
            4 -> {
                OkCancelPreferenceDialogFragment.showOk(
                    fragment,
                    32,
                    fragment.getString(R.string.alert_title_network_error),
                    fragment.getString(R.string.alert_message_network_disconnection),
                    false
                )
            }

            // Position 5 shows the internal-server-error message without a title.
            5 -> {
                OkCancelPreferenceDialogFragment.showOk(
                    fragment,
                    32,
                    null,
                    fragment.getString(R.string.alert_message_internal_server_error),
                    false
                )
            }

            6 -> {
                OkCancelPreferenceDialogFragment.showOk(
                    fragment,
                    32,
                    null,
                    "",
                    false
                )
            }
        }
    }

}
