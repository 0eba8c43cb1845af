/*
 * Parses a service error JSON string and shows an OK dialog with request code 301, whose text
 * depends on the error description.
 */
package app.accountsettings.observers

import androidx.lifecycle.Observer
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment
import com.pelvavio.safieviewer.screen.user_settings.account_settings.AccountSettingsFragment

class MailAddressErrorObserver(private val fragment: AccountSettingsFragment) : Observer<String> {
    override fun onChanged(json: String) {
        // Two known descriptions map to localized strings with no title; any other description is
        // shown as is, with the error field as title.
        ServiceResponse.jsonToErrorData(json)?.let { errorData ->
            when(errorData.errorDescription) {
                "Cannot change mail address" -> {
                    OkCancelPreferenceDialogFragment.showCustomOk(fragment, 301,
                        null, fragment.getString(R.string.account_settings_error))
                }
                "mail_address is invalid" -> {
                    OkCancelPreferenceDialogFragment.showCustomOk(fragment, 301,
                        null, fragment.getString(R.string.share_mail_address_is_invalid))
                }
                else -> OkCancelPreferenceDialogFragment.showCustomOk(fragment, 301,
                    errorData.error, errorData.errorDescription)
            }
        } ?: run {
            // If jsonToErrorData yields null, the raw JSON string itself becomes the dialog
            // message.
            OkCancelPreferenceDialogFragment.showCustomOk(fragment, 301,
                null, json)
        }
    }

}
