/*
 * Builds the dealer-info section of the user settings screen from the agency list. An empty list
 * hides the category. Otherwise each agency gets a clickable preference screen, keyed and titled
 * by its description and wired to AgencyPreferenceClickListener.
 */
package app.usersettings

import androidx.lifecycle.Observer
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceScreen
import com.pelvavio.safieviewer.data.model.Agency
import com.pelvavio.safieviewer.screen.user_settings.UserSettingsFragment

class AgencyListObserver(val userSettingsFragment: UserSettingsFragment) : Observer<List<Agency>> {

    @Suppress("NestedBlockDepth")
    override fun onChanged(t: List<Agency>) {
        val category: PreferenceCategory? = userSettingsFragment.findPreference("dealer_info")
        if (t.isEmpty()) {
            // 代理店情報が無い場合、カテゴリ自体を非表示に
            if (category != null) {
                category.isVisible = false
            }
        } else {
            t.forEach {
                val preference = userSettingsFragment.findPreference<PreferenceScreen>(it.description.toString())
                // Looking up the key first keeps a repeated emission of the same list from adding
                // duplicate entries. Agencies that share a description get only one entry.
                if (preference == null) {
                    val manager = userSettingsFragment.preferenceManager
                    val screen = manager.createPreferenceScreen(manager.preferenceScreen.context)
                    screen.key = it.description
                    // the title displayed in the UI
                    screen.title = it.description
                    screen.isIconSpaceReserved = false
                    screen.onPreferenceClickListener = AgencyPreferenceClickListener(it, this, category)
                    // When the category is missing, the new screen is built but never attached.
                    category?.addPreference(screen)
                }
            }
        }
    }
}
