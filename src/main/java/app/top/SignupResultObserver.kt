/*
 * Turns each signup result published to a SignupFragment into a one-button dialog. Success uses
 * request code 23. The five failure results handled here use 24, with a title and message picked
 * from the result.
 */
package app.top

import androidx.lifecycle.Observer
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.domain.model.SignupResult
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment
import com.pelvavio.safieviewer.screen.top.SignupFragment

class SignupResultObserver(private val signupFragment: SignupFragment) : Observer<SignupResult?> {
    override fun onChanged(t: SignupResult?) {
        // A null or cancelled result matches no branch, so nothing is shown.
        when (t) {
            // Success shows the created-account title with the confirmation-email description as
            // its message.
            SignupResult.OK -> {
                OkCancelPreferenceDialogFragment.showOk(
                    signupFragment,
                    23,
                    signupFragment.getString(R.string.alert_title_success_create_account),
                    signupFragment.getString(R.string.api_description_send_confirmation_email),
                    false
                )
            }
            // These four failures share one title and differ only in the message, which the nested
            // when below chooses. For example, INAPPROPRIATE_PASSWORD gives the
            // failed-to-create-account title with the set-appropriate-password message.
            SignupResult.USER_ALREADY_EXIST,
            SignupResult.UNKNOWN_ERROR,
            SignupResult.INAPPROPRIATE_PASSWORD,
            SignupResult.INTERNAL_SERVER_ERROR -> {
                OkCancelPreferenceDialogFragment.showOk(
                    signupFragment,
                    24,
                    signupFragment.getString(R.string.alert_title_failed_to_create_account),
                    signupFragment.getString(
                        when (t) {
                            SignupResult.USER_ALREADY_EXIST -> R.string.alert_message_already_registered
                            SignupResult.UNKNOWN_ERROR -> R.string.alert_message_failed_to_create_account
                            SignupResult.INAPPROPRIATE_PASSWORD -> R.string.alert_message_set_appropriate_password
                            SignupResult.INTERNAL_SERVER_ERROR -> R.string.alert_message_internal_server_error
                            else -> {
                                R.string.alert_message_failed_to_create_account
                            }
                        }
                    ),
                    false
                )
            }
            // A network failure gets its own title instead of the create-account one. It uses the
            // same title and message strings that the login observer shows for its network case.
            SignupResult.NETWORK_ERROR -> {
                OkCancelPreferenceDialogFragment.showOk(
                    signupFragment,
                    24,
                    signupFragment.getString(R.string.alert_title_network_error),
                    signupFragment.getString(R.string.alert_message_network_disconnection),
                    false
                )
            }
            else -> {}
        }

    }
}
