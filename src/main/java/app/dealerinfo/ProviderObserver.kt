/*
 * Applies each fetched provider to the fragment: it makes the binding's root view visible, then
 * hands the provider to the fragment's provider property.
 */
package app.dealerinfo

import android.view.View
import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.data.model.Provider
import com.pelvavio.safieviewer.screen.user_settings.dealer_info.DealerInfoFragment

class ProviderObserver(val fragment: DealerInfoFragment) : Observer<Provider> {

    override fun onChanged(provider: Provider) {
        fragment.binding.rootView.visibility = View.VISIBLE
        fragment.provider = provider
    }
}
