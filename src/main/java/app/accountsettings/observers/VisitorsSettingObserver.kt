package app.accountsettings.observers

import androidx.lifecycle.Observer
import androidx.preference.Preference
import com.pelvavio.safieviewer.data.model.UserInformation
import com.pelvavio.safieviewer.screen.user_settings.account_settings.AccountSettingsFragment

// Shows the visitors setting when the user's visitors service is enabled.
class VisitorsSettingObserver(private val fragment: AccountSettingsFragment) : Observer<UserInformation> {
    /**
     * Only ever shows the preference; a later disabled or missing service never hides it
     * again.
     */
    override fun onChanged(userInformation: UserInformation) {
        if (userInformation.services.visitors?.enabled == true) {
            // Preference key must match the one in the preferences XML, or findPreference returns
            // null and nothing happens.
            fragment.findPreference<Preference>("visitors_setting")?.isVisible = true
        }
    }
}
