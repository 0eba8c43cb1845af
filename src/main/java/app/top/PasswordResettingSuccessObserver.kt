/*
 * On a true value, saves the one-time credentials held by the fragment's service as the stored
 * token, clears the one-time set and calls updateState(true, false) on the activity-shared
 * MainActivityViewModel. False and null do nothing.
 */
package app.top

import androidx.lifecycle.Observer
import app.viewmodel.MainActivityViewModel
import com.pelvavio.safieviewer.screen.top.PasswordResettingFragment
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class PasswordResettingSuccessObserver(
    val fragment: PasswordResettingFragment
) : Observer<Boolean?> {

    override fun onChanged(t: Boolean?) {

        if (t == true) {

            // Saving comes first so the one-time values are read before clearOneTimeCredentials
            // runs.
            fragment.service.saveToken(
                fragment.service.oneTimeTokenInfo,
                fragment.service.oneTimeAccessToken,
                fragment.service.oneTimeRefreshToken
            )

            fragment.service.clearOneTimeCredentials()

            fragment.getSharedViewModel<MainActivityViewModel>(
                from = PasswordResettingParentActivityProvider(
                    fragment
                )
            ).updateState(
                true,
                false
            )
        }
    }

}
