package com.pelvavio.safieviewer.screen.user_settings

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.screen.common.InvalidClientIpDialogFragment
import com.pelvavio.safieviewer.screen.common.InvalidTokenDialogFragment
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment
import app.repository.AppPreferences
import app.usersettings.AgencyListObserver
import app.usersettings.UserSettingsViewModel
import app.viewmodel.MainActivityViewModel
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment for user settings. Connected to [UserSettingsViewModel].
 */
class UserSettingsFragment : PreferenceFragmentCompat() {
    /**
     * Resolved lazily from Koin on first use. It supplies `logout()` and the `mailAddress` shown
     * in the account summary.
     */
    private val accountStore: AppPreferences by lazy { get() }
    private val viewModel: UserSettingsViewModel by viewModel()

    /**
     * Only the logout request confirmed with `RESULT_OK` changes anything, so cancelling the
     * dialog leaves the account signed in.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_LOGOUT) {
            if (resultCode == Activity.RESULT_OK) {
                // The stored account is cleared before the activity view model is notified.
                accountStore.logout()

                // `getSharedViewModel` returns the activity-scoped instance, so the state change
                // reaches the activity rather than a copy owned by this fragment.
                val mainViewModel = getSharedViewModel<MainActivityViewModel>()
                mainViewModel.updateState(
                    false,
                    true
                )
            }
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {

        // Both the preference XML and the later colour and fetch choices use this same label test.
        if(this.getString(R.string.applicationLabel) == "CLOUD CAMERA VIEW") {
            setPreferencesFromResource(R.xml.user_settings_ccv, rootKey)
        }
        else {
            setPreferencesFromResource(R.xml.user_settings, rootKey)
        }

        // Set version and copyright message
        val string1 = if (this.context!!.packageName.contains("cloudcamera")) {
            // This branch tests the package name rather than the label. If the package info has no
            // version name, the placeholder is filled with an empty string.
            SpannableString(getString(R.string.version_and_copyright_ccv, context?.packageManager?.getPackageInfo(context!!.packageName, 0)?.versionName ?: ""))
        }else {
            SpannableString(getString(R.string.version_and_copyright, context?.packageManager?.getPackageInfo(context!!.packageName, 0)?.versionName ?: ""))
        }
        // Span covers the whole text, from 0 to `length`, so the entire summary is gray.
        string1.setSpan(
            ForegroundColorSpan(Color.GRAY),
            0, string1.length,
            0
        )

        (findPreference<Preference>("version_and_copyright"))?.summary = string1
        // カメラ登録の色をCloudCameraViewの場合はテーマ色にする
        val string2 = SpannableString(getString(R.string.sidemenu_register_camera))
        // Camera registration summary uses `theme_color_ccv` for this label and `colorPrimary`
        // otherwise.
        if(this.getString(R.string.applicationLabel) == "CLOUD CAMERA VIEW") {
            string2.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.theme_color_ccv)),
                0, string2.length,
                0
            )
        }else{
            string2.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.colorPrimary)),
                0, string2.length,
                0
            )
        }
        (findPreference<Preference>("register_camera"))?.summary = string2

        // The logout summary is the logout label itself, coloured red across its full length.
        val string3 = SpannableString(getString(R.string.common_logout))
        string3.setSpan(
            ForegroundColorSpan(Color.RED),
            0, string3.length,
            0
        )
        (findPreference<Preference>("logout"))?.summary = string3

        // Sets the title on `OssLicensesMenuActivity` through a static call, so it applies
        // whenever that licenses screen is shown.
        OssLicensesMenuActivity.setActivityTitle(getString(R.string.user_setting_license))


    }

    override fun onDestroyView() {
        super.onDestroyView()
        // New LiveData instances keep a recreated view's observers from immediately receiving
        // values posted for the previous view.
        viewModel.agencies = MutableLiveData()
        viewModel.errorMessage = MutableLiveData()
        viewModel.invalidTokenEvent = MutableLiveData()
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        // The `register_camera` key and any unmatched key fall through to the superclass handling
        // below.
        when (preference.key) {
            "system_setting" -> startActivity(Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:${context?.packageName}")
            ))
            "logout" -> {
                // The dialog reports back to this fragment under `REQUEST_CODE_LOGOUT`. Each text
                // falls back to an empty string when the context is null.
                OkCancelPreferenceDialogFragment.showOkCancel(
                    this,
                    REQUEST_CODE_LOGOUT,
                    context?.getString(R.string.common_logout) ?: "",
                    context?.getString(R.string.sidemenu_logout_message) ?: "",
                    true
                )
                // Returning true marks the click as handled and skips the superclass handling.
                return true
            }
            "register_camera" -> {
            }
        }

        // The value returned here tells the preference framework whether the click was consumed.
        return super.onPreferenceTreeClick(preference)
    }

    override fun onResume() {
        super.onResume()

        if (this.getString(R.string.applicationLabel) == "CLOUD CAMERA VIEW") {
            // The agency list is fetched again on every resume, but only for the "CLOUD CAMERA
            // VIEW" label.
            viewModel.fetchAgencyList()
        }

        // Account information
        (findPreference<Preference>("account_info"))?.summary =
            getString(R.string.user_setting_account_info_with_name, accountStore.mailAddress)

        // Update ActionBar Title
        ((activity as? AppCompatActivity)?.supportActionBar)?.let { supportActionBar ->
            supportActionBar.show()
            // The support action bar that `TopFragment` hides is shown again here, with the
            // user-settings title.
            supportActionBar.setTitle(R.string.sidemenu_user_setting)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered only for the label that triggers the agency fetch in
        // `onResume`.
        if (this.getString(R.string.applicationLabel) == "CLOUD CAMERA VIEW") {
            viewModel.agencies.observe(viewLifecycleOwner, AgencyListObserver(this))
            viewModel.invalidTokenEvent.observe(viewLifecycleOwner, Observer<Boolean> {
                // `requireFragmentManager` throws if the fragment is no longer attached when the
                // event arrives.
                InvalidTokenDialogFragment.show(requireFragmentManager())
            })
            viewModel.invalidClientIpEvent.observe(viewLifecycleOwner, Observer<Boolean> {
                InvalidClientIpDialogFragment.show(requireFragmentManager())
            })
            viewModel.errorMessage.observe(viewLifecycleOwner, Observer<String> {
                // The error text becomes the dialog message, with a null title, under
                // `REQUEST_CODE_ERROR_MESSAGE`.
                OkCancelPreferenceDialogFragment.showCustomOk(
                    this@UserSettingsFragment, REQUEST_CODE_ERROR_MESSAGE, null, it
                )
            })
        }
    }

    companion object {
        /**
         * Request codes tell apart the results that dialogs send back, and only the logout code is
         * handled in `onActivityResult`.
         */
        private const val REQUEST_CODE_LOGOUT = 999
        private const val REQUEST_CODE_ERROR_MESSAGE = 300

        val TAG: String = UserSettingsFragment::class.java.simpleName
    }
}
