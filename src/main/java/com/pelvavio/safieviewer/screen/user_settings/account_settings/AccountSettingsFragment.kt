/*
 * Shows the account settings screen: a preference list whose email field, password dialog,
 * withdraw dialog and visitors entry each pass user input to AccountSettingsViewModel. The
 * fragment asks the view model for user information when it is created. It attaches one observer
 * per LiveData when its view is created, and swaps in empty LiveData objects when the view is
 * destroyed, so each view only sees values posted during its own life. Email edits are checked for
 * emptiness before changeMailAddress, and password input is checked inside the dialog before
 * changePassword. Opening the visitors entry stacks VisitorsSettingsFragment on top through the
 * activity's fragment manager.
 */
package com.pelvavio.safieviewer.screen.user_settings.account_settings

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.repository.AppPreferences
import app.accountsettings.observers.AccountSettingsViewModel
import app.accountsettings.observers.EmailAlterAlertObserver
import app.accountsettings.observers.InvalidTokenObserver
import app.accountsettings.observers.MailAddressErrorObserver
import app.accountsettings.observers.PasswordChangeErrorObserver
import app.accountsettings.observers.PasswordChangedAlertObserver
import app.accountsettings.observers.VisitorsSettingObserver
import app.accountsettings.observers.WithdrawSuccessObserver
import com.primeapp.cloudcamera.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountSettingsFragment : PreferenceFragmentCompat() {

    companion object {
        @JvmField
        val TAG: String = AccountSettingsFragment::class.java.simpleName
    }

    /**
     * Injected lazily by Koin on first read; its mailAddress is the stored address that both seeds
     * and resets the email field.
     */
    val accountRepository: AppPreferences by inject()
    /**
     * Resolved by Koin on first access; every handler and observer registration in this class
     * talks to this same instance.
     */
    private val viewModel: AccountSettingsViewModel by viewModel()
    /**
     * Holds the last value typed into the email field. It is set before the empty check, so it can
     * be an empty string, and it is null until the first edit.
     */
    var pendingEmail: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fetch starts in onCreate, before any observer attaches in onViewCreated; the LiveData
        // keeps the result until then. Fresh LiveData objects are installed in onDestroyView.
        viewModel.fetchUserInformation()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 301 is handled, and resultCode and data are never read. Whatever the
        // result, the email field is reset to the stored mail address.
        if (requestCode == 301) {
            val emailPreference = findPreference<EditTextPreference>("email_setting")
            emailPreference?.text = accountRepository.mailAddress
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.account_settings, rootKey)
        // The email field is seeded from accountRepository.mailAddress, not from fetched user
        // information. onActivityResult uses the same source.
        val emailPreference = findPreference<EditTextPreference>("email_setting")
        emailPreference?.text = accountRepository.mailAddress
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Replacing each LiveData drops its stored value, so observers attached in the next
        // onViewCreated are not sent a message or result that was posted while the old view was
        // alive.
        viewModel.settingsMessage = MutableLiveData()
        viewModel.successMessage = MutableLiveData()
        viewModel.deleteUserResult = MutableLiveData()
        viewModel.passwordChangeMessage = MutableLiveData()
        viewModel.userInformation = MutableLiveData()
        viewModel.visitorsSettings = MutableLiveData()
        viewModel.errorMessage = MutableLiveData()
        viewModel.mailChangeMessage = MutableLiveData()
        viewModel.invalidTokenEvent = MutableLiveData()
    }

    /**
     * Keys other than the three below are not handled here. Every key, handled or not, is passed
     * to super, and its return value is used.
     */
    @SuppressLint("InflateParams")
    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        when (preference.key) {
            "password_setting" -> {
                context?.let {
                    AlertDialog.Builder(it).run {
                        setTitle(R.string.account_setting_alter_password)
                        // Inflated with no parent because the AlertDialog supplies the container,
                        // which is why the lint warning is suppressed; the three EditText fields
                        // are read from this view when OK is pressed.
                        val dialogLayout = layoutInflater
                                .inflate(R.layout.dialog_change_password, null)
                        setView(dialogLayout)
                        setNegativeButton(R.string.common_cancel, null)
                        // Checks run in order and stop at the first failure: empty current
                        // password, then empty new password, then a new password that differs from
                        // the confirmation. For example, new "abc" with confirm "abd" shows the
                        // mismatch message and changePassword is not called. The button closes the
                        // password dialog first, so after an error the user must reopen it and
                        // retype.
                        setPositiveButton(R.string.common_ok) { _, _ ->
                            if (dialogLayout.findViewById<EditText>(R.id.currentPassword)?.text.toString() == "") {
                                this@AccountSettingsFragment.context?.let { e ->
                                    val errorDialog = AlertDialog.Builder(e).apply {
                                        setMessage(R.string.account_settings_password_empty)
                                        setPositiveButton(R.string.common_confirm) { _, _ -> }
                                    }
                                    errorDialog.show()
                                }
                            } else if (dialogLayout.findViewById<EditText>(R.id.newPassword)?.text.toString() == "") {
                                this@AccountSettingsFragment.context?.let { e ->
                                    val errorDialog = AlertDialog.Builder(e).apply {
                                        setMessage(R.string.account_settings_new_password_empty)
                                        setPositiveButton(R.string.common_confirm) { _, _ -> }
                                    }
                                    errorDialog.show()
                                }
                            } else if (dialogLayout.findViewById<EditText>(R.id.newPassword)?.text.toString()
                                    != dialogLayout.findViewById<EditText>(R.id.confirmPassword)?.text.toString()) {
                                this@AccountSettingsFragment.context?.let { e ->
                                    val errorDialog = AlertDialog.Builder(e).apply {
                                        setMessage(R.string.account_settings_confirm_password)
                                        setPositiveButton(R.string.common_confirm) { _, _ -> }
                                    }
                                    errorDialog.show()
                                }
                            } else {
                                // Reached only when the current and new passwords are non-empty
                                // and the confirmation equals the new one, so all three strings
                                // are sent as typed.
                                viewModel.changePassword(
                                        dialogLayout.findViewById<EditText>(R.id.currentPassword)?.text.toString(),
                                        dialogLayout.findViewById<EditText>(R.id.newPassword)?.text.toString(),
                                        dialogLayout.findViewById<EditText>(R.id.confirmPassword)?.text.toString())
                            }
                        }
                        show()
                    }
                }
            }
            "withdraw" -> {
                context?.let {
                    val dialogBuilder = AlertDialog.Builder(it).apply {
                        setTitle(R.string.account_setting_withdraw_title)
                        setMessage(R.string.account_setting_withdraw_message)
                        // Nothing is deleted unless this button is pressed; cancel only closes the
                        // dialog.
                        setPositiveButton(R.string.account_setting_withdraw) { _, _ ->
                            viewModel.deleteUser()
                        }
                        setNegativeButton(R.string.common_cancel, null)
                    }
                    dialogBuilder.show()
                }
            }
            "visitors_setting" -> {
                // add, not replace, leaves what is already in R.id.layoutPreference beneath the
                // new fragment, and addToBackStack lets Back pop VisitorsSettingsFragment and
                // return here.
                requireActivity().supportFragmentManager.beginTransaction().apply {
                    add(R.id.layoutPreference, VisitorsSettingsFragment().apply { arguments = Bundle() },
                            VisitorsSettingsFragment.TAG)
                    addToBackStack(VisitorsSettingsFragment.TAG)
                    commit()
                }
            }
        }
        return super.onPreferenceTreeClick(preference)
    }

    override fun onResume() {
        super.onResume()
        (activity as? AppCompatActivity)?.let {
            it.supportActionBar?.apply {
                show()
                setTitle(R.string.user_setting_account_setting)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each observer is tied to viewLifecycleOwner, so it stops receiving values when the view
        // is destroyed and is not registered twice when the view is rebuilt.
        viewModel.passwordChangeMessage.observe(viewLifecycleOwner, EmailAlterAlertObserver(this))
        viewModel.deleteUserResult.observe(viewLifecycleOwner, PasswordChangedAlertObserver(this))
        viewModel.userInformation.observe(viewLifecycleOwner, VisitorsSettingObserver(this))
        viewModel.invalidTokenEvent.observe(viewLifecycleOwner, InvalidTokenObserver(this))
        viewModel.settingsMessage.observe(viewLifecycleOwner, WithdrawSuccessObserver(this))
        viewModel.errorMessage.observe(viewLifecycleOwner, PasswordChangeErrorObserver(this))
        viewModel.mailChangeMessage.observe(viewLifecycleOwner, MailAddressErrorObserver(this))
        // The visitors entry is hidden whenever the view is created, so the "visitors_setting"
        // branch above is reachable only once VisitorsSettingObserver shows it.
        findPreference<Preference>("visitors_setting")?.isVisible = false
        // The listener returns true in every case, so the preference keeps the new text even when
        // it is empty or before the server answers. For example, entering "" shows the
        // empty-address error and skips changeMailAddress, but the field still shows "".
        // onActivityResult with code 301 is what puts the field back to the stored address.
        findPreference<EditTextPreference>("email_setting")?.onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { _, newValue ->
                    pendingEmail = newValue as String
                    if (pendingEmail == "") {
                        context?.let {
                            val builder = AlertDialog.Builder(it)
                            builder.setMessage(getString(R.string.account_settings_empty_error))
                            builder.setPositiveButton(R.string.common_confirm) { _, _ -> }
                            builder.show()
                        }
                    } else {
                        viewModel.changeMailAddress(newValue.toString())
                    }
                    true
                }
    }
}
