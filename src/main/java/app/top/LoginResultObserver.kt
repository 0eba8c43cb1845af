/*
 * Reacts to each login result on the login screen by hiding the progress bar and then, by the
 * result's enum position, updating the activity-shared MainActivityViewModel, showing an OK dialog
 * or opening the password-resetting screen as a child fragment. Branches match ordinals, not
 * constants, so reordering or inserting LoginResult constants changes which branch runs.
 */
package app.top

import android.view.View
import androidx.lifecycle.Observer
import app.viewmodel.MainActivityViewModel
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.domain.model.LoginResult
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment
import com.pelvavio.safieviewer.screen.top.LoginFragment
import com.pelvavio.safieviewer.screen.top.PasswordResettingFragment
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class LoginResultObserver(
    val loginFragment: LoginFragment
) : Observer<LoginResult?> {

    override fun onChanged(it: LoginResult?) {
        // The progress bar is hidden before the null check, so a null result also hides it.
        loginFragment.binding.progressLogin.visibility = View.GONE
        // A null result triggers no dialog or navigation.
        it ?: return

        // Branches go by the position of the result in LoginResult
        when (it.ordinal) {
            // Position 0 calls updateState(true, false) on the MainActivityViewModel shared with
            // the parent activity, which LoginParentActivityProvider supplies.
            0 -> {
                loginFragment.getSharedViewModel<MainActivityViewModel>(
                    from = LoginParentActivityProvider(
                        loginFragment
                    )
                ).updateState(
                    true,
                    false
                )
            }

            // Positions 1 and 2 share one untitled dialog with request code 26 and the
            // login-failure message.
            1, 2 -> {
                OkCancelPreferenceDialogFragment.showOk(
                    loginFragment,
                    26,
                    null,
                    loginFragment.getString(R.string.alert_message_login_failure),
                    false
                )
            }

            // Position 3 is the only branch with request code 27, and it uses the login-failure
            // string as both title and message.
            3 -> {
                OkCancelPreferenceDialogFragment.showOk(
                    loginFragment,
                    27,
                    loginFragment.getString(R.string.alert_message_login_failure),
                    loginFragment.getString(R.string.alert_message_login_failure),
                    false
                )
            }

            // Position 4 shows the network error title with the disconnection message.
            4 -> {
                OkCancelPreferenceDialogFragment.showOk(
                    loginFragment,
                    26,
                    loginFragment.getString(R.string.alert_title_network_error),
                    loginFragment.getString(R.string.alert_message_network_disconnection),
                    false
                )
            }

            5, 8 -> {
                OkCancelPreferenceDialogFragment.showOk(
                    loginFragment,
                    26,
                    null,
                    "",
                    false
                )
            }

            // Position 7 opens PasswordResettingFragment inside R.id.layoutMain with request code
            // 23 instead of showing a dialog.
            7 -> {
                PasswordResettingFragment.showAsChildFragment(
                    loginFragment,
                    23,
                    R.id.layoutMain
                )
            }

            // Position 10 shows the invalid-client-IP message; any position not listed, such as 6
            // or 9, only hides the progress bar.
            10 -> {
                OkCancelPreferenceDialogFragment.showOk(
                    loginFragment,
                    26,
                    null,
                    loginFragment.getString(R.string.alert_message_invalid_client_ip),
                    false
                )
            }
        }
    }

}
