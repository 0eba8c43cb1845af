/*
 * Shows every message posted to the dealer view model's error LiveData as an OK dialog hosted by
 * the given fragment.
 */
package app.dealerinfo

import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment
import com.pelvavio.safieviewer.screen.user_settings.dealer_info.DealerInfoFragment

class ErrorDialogObserver(val fragment: DealerInfoFragment) : Observer<String> {

    override fun onChanged(msg: String) {
        OkCancelPreferenceDialogFragment.showCustomOk(
            fragment,
            300,
            null,
            msg
        )
    }
}
