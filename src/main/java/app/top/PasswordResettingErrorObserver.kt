/*
 * Shows each posted error message in a custom OK dialog with request code 300 and no title;
 * orEmpty turns a null message into an empty string.
 */
package app.top

import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment
import com.pelvavio.safieviewer.screen.top.PasswordResettingFragment

class PasswordResettingErrorObserver(
    val fragment: PasswordResettingFragment
) : Observer<String?> {

    override fun onChanged(t: String?) {
        OkCancelPreferenceDialogFragment.showCustomOk(
            fragment,
            300,
            null,
            t.orEmpty()
        )
    }

}
