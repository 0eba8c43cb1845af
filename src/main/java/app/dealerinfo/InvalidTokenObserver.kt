/*
 * Opens the invalid-token dialog on every change to the token event; the Boolean is never read, so
 * even false opens it.
 */
package app.dealerinfo

import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.screen.common.InvalidTokenDialogFragment
import com.pelvavio.safieviewer.screen.user_settings.dealer_info.DealerInfoFragment

class InvalidTokenObserver(val fragment: DealerInfoFragment) : Observer<Boolean> {

    override fun onChanged(invalid: Boolean) {
        InvalidTokenDialogFragment.show(fragment.requireFragmentManager())
    }
}
