/*
 * Opens DealerInfoActivity for the agency whose preference was tapped. The agency goes in as a
 * Serializable extra under the key agency, and the observer's fragment supplies the context.
 */
package app.usersettings

import android.content.Intent
import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import com.pelvavio.safieviewer.data.model.Agency
import com.pelvavio.safieviewer.screen.user_settings.dealer_info.DealerInfoActivity

class AgencyPreferenceClickListener (
    private val agency: Agency,
    private val owner: AgencyListObserver,
    category: PreferenceCategory?
) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(p0: Preference): Boolean {
        // requireContext throws if the fragment is no longer attached when the click arrives.
        val context = owner.userSettingsFragment.requireContext()
        val intent = Intent(context, DealerInfoActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("agency", agency)

        context.startActivity(intent.putExtras(bundle))
        // Returning true marks the click as handled.
        return true
    }
}
