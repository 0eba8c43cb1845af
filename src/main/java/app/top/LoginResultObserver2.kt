/*
 * Turns each login result into an action on the given TopFragment, choosing by the enum's ordinal.
 * Ordinal 0 updates the shared MainActivityViewModel and closes the fragment's token store, 7
 * opens the password-resetting child fragment, and the other listed ordinals show a one-button
 * dialog. Null, and any ordinal without a branch such as 6, does nothing.
 */
package app.top

import androidx.lifecycle.Observer
import app.viewmodel.MainActivityViewModel
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.domain.model.LoginResult
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment
import com.pelvavio.safieviewer.screen.top.PasswordResettingFragment
import com.pelvavio.safieviewer.screen.top.TopFragment
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class LoginResultObserver2(private val topFragment: TopFragment) : Observer<LoginResult?> {

    override fun onChanged(t: LoginResult?) {
        // Matching on the ordinal ties each branch to the declaration order of LoginResult, so
        // reordering its constants changes which branch runs.
        when (t?.ordinal) {
            0 -> {
                //ログイン成功
                val mainViewModel = topFragment.getSharedViewModel<MainActivityViewModel>()
                mainViewModel.updateState(true, false)
                topFragment.tokenStore.close()
            }
            1, 2 -> {
                OkCancelPreferenceDialogFragment
                    .showOk(topFragment, 26, null, topFragment.getString(R.string.alert_message_login_failure), false)
            }
            3 -> {
                OkCancelPreferenceDialogFragment
                    .showOk(topFragment, 26, topFragment.getString(R.string.alert_message_login_failure), topFragment.getString(R.string.alert_message_login_failure), false)
            }
            4 -> {
                OkCancelPreferenceDialogFragment
                    .showOk(topFragment, 26, topFragment.getString(R.string.alert_title_network_error), topFragment.getString(R.string.alert_message_network_disconnection), false)
            }
            5, 8 -> {
                OkCancelPreferenceDialogFragment.showOk(topFragment, 26, null, "", false)
            }
            7 -> {
                PasswordResettingFragment.showAsChildFragment(topFragment, 23, R.id.layoutMain)
            }
        }
    }
}
