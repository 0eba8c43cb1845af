/*
 * Turns a service error JSON string into an OK dialog with request code 300. Known descriptions,
 * which cover password change and account deletion failures, map to localized messages; other
 * errors fall back to their reasons list or the raw error text.
 */
package app.accountsettings.observers

import androidx.lifecycle.Observer
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment
import com.pelvavio.safieviewer.screen.user_settings.account_settings.AccountSettingsFragment

class PasswordChangeErrorObserver(private val fragment: AccountSettingsFragment) : Observer<String> {
    override fun onChanged(json: String) {
        // If the string cannot be parsed, no dialog is shown at all, unlike the 301 mail-address
        // case.
        ServiceResponse.jsonToErrorData(json)?.let { errorData ->
            when (errorData.errorDescription) {
                "not a deletable user" ->
                    OkCancelPreferenceDialogFragment.showCustomOk(fragment, 300,
                        null, fragment.getString(R.string.account_setting_withdraw_not_a_deletable_user))
                "cannot delete enterprise user with this API" ->
                    OkCancelPreferenceDialogFragment.showCustomOk(fragment, 300,
                        null, fragment.getString(R.string.account_setting_withdraw_enterprise_user_error))
                "new_password and current_password are same" ->
                    OkCancelPreferenceDialogFragment.showCustomOk(fragment, 300,
                        null, fragment.getString(R.string.account_settings_current_password_error))
                "incorrect current_password", "invalid password" ->
                    OkCancelPreferenceDialogFragment.showCustomOk(fragment, 300,
                        null, fragment.getString(R.string.account_settings_change_password_failed))
                else -> {
                    // Unknown descriptions are checked against the reasons list first.
                    if (errorData.reasons.isNotEmpty()) {
                        // Only the first reason is read; later entries are ignored.
                        val reason = errorData.reasons[0]
                        // "agency_contract" gets its own message; any other reason is joined to
                        // the description with no separator, so description "x" with reason "y"
                        // shows "xy".
                        when (reason.reason) {
                            "agency_contract" ->
                                OkCancelPreferenceDialogFragment.showCustomOk(fragment, 300,
                                    null, fragment.getString(R.string.account_setting_withdraw_agency_contract))
                            else -> OkCancelPreferenceDialogFragment.showCustomOk(fragment, 300,
                                errorData.error, errorData.errorDescription + errorData.reasons[0].reason)
                        }
                    } else {
                        // With no reasons, the error and description are shown as title and
                        // message.
                        OkCancelPreferenceDialogFragment.showCustomOk(fragment, 300,
                            errorData.error, errorData.errorDescription)
                    }
                }
            }
        }
    }
}
