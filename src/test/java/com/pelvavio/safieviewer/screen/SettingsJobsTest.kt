/*
 * Drives the user settings tab under Robolectric from a fresh launch and sign-in, checking account
 * changes, logout, the invalid-token restart and each screen a preference opens. A preference is
 * clicked through PreferenceFragmentCompat, then settle runs until the resulting fragment, dialog
 * or started activity appears. Started activities are not run automatically: started takes the
 * intent the shadow recorded, and open builds that activity so the test can go on inside it. Pages
 * handed to the browser are only read back from the startActivityForResult record.
 */
package com.pelvavio.safieviewer.screen

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.widget.Switch
import android.content.DialogInterface
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.pelvavio.safieviewer.AppTestBase
import com.pelvavio.safieviewer.screen.common.InvalidTokenDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.StandInCorporation
import androidx.databinding.DataBindingUtil
import app.ui.binding.RecordSettingsBinding
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.pelvavio.safieviewer.screen.setup_camera.CameraDiscoveryActivity
import com.pelvavio.safieviewer.screen.user_settings.account_settings.AccountSettingsFragment
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.screen.user_settings.contract_list.ContractListActivity
import com.pelvavio.safieviewer.screen.user_settings.dealer_info.DealerInfoActivity
import com.pelvavio.safieviewer.screen.user_settings.dealer_info.DealerInfoFragment
import com.pelvavio.safieviewer.screen.user_settings.dealer_info.DealerInfoWebViewActivity
import com.pelvavio.safieviewer.screen.user_settings.device_info.DeviceInfoActivity
import com.pelvavio.safieviewer.screen.user_settings.inquiry.InquiryActivity
import com.pelvavio.safieviewer.screen.user_settings.login_history.LoginHistoryActivity
import com.pelvavio.safieviewer.screen.user_settings.credit_card_statement.CreditCardStatementActivity
import com.pelvavio.safieviewer.screen.user_settings.web_view.HelpActivity
import com.pelvavio.safieviewer.screen.user_settings.web_view.PrivacyPolicyActivity
import com.pelvavio.safieviewer.screen.user_settings.web_view.TermsOfServiceActivity

/** The settings tab and every screen its preferences open, logout and the invalid-token rule, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest : AppTestBase() {

    /**
     * launch() is cast to FragmentActivity because tabs and fragments are reached through its
     * supportFragmentManager.
     */
    private fun signedIn(): FragmentActivity = (launch() as FragmentActivity).also { signIn(it) }

    /** Clicks the preference [key], then runs the app until [until]: the screen, dialog or activity it opens. */
    private fun clickPreference(fragment: Fragment, key: String, until: () -> Boolean) {
        (fragment as PreferenceFragmentCompat).findPreference<Preference>(key)!!.performClick()
        settle(until)
    }

    /** The account screen, opened from the settings tab, once it is resumed in the main layout. */
    private fun accountSettings(activity: FragmentActivity): PreferenceFragmentCompat {
        // The account screen counts as open only when it is resumed in layoutMain, not merely
        // added.
        clickPreference(tab(activity, "menu_user_settings"), "account_info") {
            (activity.supportFragmentManager.findFragmentById(id("layoutMain")) as? AccountSettingsFragment)?.isResumed == true
        }
        return activity.supportFragmentManager.findFragmentById(id("layoutMain")) as PreferenceFragmentCompat
    }

    /** Whether the activity [from] started last is a [type] (an earlier start may still be listed). */
    private fun startedLast(from: Activity, type: Class<*>) = shadowOf(from).peekNextStartedActivity()?.component?.className == type.name

    @Test
    fun settingsTabShowsTheSignedInAccount() {
        val activity = signedIn()
        // Opening the settings tab must show the signed-in address.
        tab(activity, "menu_user_settings")
        assertTrue(shows(activity, MAIL))
    }

    @Test
    fun logoutGoesBackToTheTopScreen() {
        val activity = signedIn()
        // Logout asks first; confirming ends on the top screen, with the login button shown and
        // the main navigation hidden.
        clickPreference(tab(activity, "menu_user_settings"), "logout") { dialog() != null }
        press { activity.findViewById<android.view.View>(id("btnToLogin"))?.isShown == true }
        assertTrue(activity.findViewById<android.view.View>(id("btnToLogin")).isShown)
        assertFalse(activity.findViewById<android.view.View>(id("navigationMain")).isShown)
    }

    @Test
    fun accountSettingsChangeMailAddressAndPassword() {
        val activity = signedIn()
        val account = accountSettings(activity)
        // callChangeListener gives the new address to the preference's listener as if the user had
        // typed it, without opening the edit dialog.
        account.findPreference<androidx.preference.EditTextPreference>("email_setting")!!
            .callChangeListener("new@example.com")
        settle { server.user("new@example.com") != null }
        assertNotNull(server.user("new@example.com"))

        // Several dialogs may be listed as shown, so the password dialog is picked by its
        // currentPassword field, taking the newest match.
        clickPreference(account, "password_setting") { ShadowDialog.getShownDialogs().any { it.findViewById<TextView>(id("currentPassword")) != null } }
        val dialog = ShadowDialog.getShownDialogs().last { it.findViewById<TextView>(id("currentPassword")) != null }
        dialog.findViewById<TextView>(id("currentPassword")).text = PASSWORD
        dialog.findViewById<TextView>(id("newPassword")).text = "password2"
        dialog.findViewById<TextView>(id("confirmPassword")).text = "password2"
        (dialog as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The account is looked up by its new address, since the earlier step renamed it.
        settle { server.user("new@example.com")!!.password == "password2" }
        assertEquals("password2", server.user("new@example.com")!!.password)
    }

    @Test
    fun anInvalidMailAddressIsRefusedWithItsOwnMessage() {
        val account = accountSettings(signedIn())
        // An address without @ is refused with its own dialog, and the account stays under MAIL.
        account.findPreference<androidx.preference.EditTextPreference>("email_setting")!!.callChangeListener("new.example.com")
        settle { dialog() != null }
        assertTrue(dialogShows(account.getString(R.string.share_mail_address_is_invalid)))
        assertNotNull(server.user(MAIL))
    }

    @Test
    fun revokedTokenShowsTheInvalidTokenDialogWhoseOkRestartsLoggedOut() {
        val activity = signedIn()
        // Revoking every token makes the next request fail, and switching tabs makes one.
        server.tokensOf(MAIL).forEach { it.revoked = true }
        tab(activity, "menu_movie_clip")
        settle { activity.supportFragmentManager.findFragmentByTag(InvalidTokenDialogFragment.TAG) != null }
        assertNotNull(activity.supportFragmentManager.findFragmentByTag(InvalidTokenDialogFragment.TAG))
        // OK is pressed until the activity's last start is MainActivity.
        press { startedLast(activity, MainActivity::class.java) }
        val restart = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        // The restart intent is run by hand to check that the new MainActivity starts logged out.
        val main = Robolectric.buildActivity(MainActivity::class.java, restart).setup().get()
        settle { main.findViewById<android.view.View>(id("btnToLogin"))?.isShown == true }
        assertTrue(main.findViewById<android.view.View>(id("btnToLogin")).isShown)
        assertFalse(main.findViewById<android.view.View>(id("navigationMain")).isShown)
    }

    private fun settings(activity: FragmentActivity) = tab(activity, "menu_user_settings") as PreferenceFragmentCompat

    /** The activity that [from] started last, checked to be [expected]. */
    private fun started(from: Activity, expected: Class<*>): Intent {
        // Waits for any start, then takes it from the shadow's list and fails unless its component
        // is [expected].
        settle { shadowOf(from).peekNextStartedActivity() != null }
        return shadowOf(from).nextStartedActivity.also { assertEquals(expected.name, it.component!!.className) }
    }

    /** Opens what the preference [key] starts, as the system would, and waits for [until]. */
    private fun <T : Activity> openFrom(activity: FragmentActivity, key: String, type: Class<T>, until: (T) -> Boolean): T {
        clickPreference(settings(activity), key) { startedLast(activity, type) }
        return open(started(activity, type), type, until)
    }

    /**
     * setup() takes the built activity through create, start and resume before [until] is waited
     * on.
     */
    private fun <T : Activity> open(intent: Intent, type: Class<T>, until: (T) -> Boolean): T =
        Robolectric.buildActivity(type, intent).setup().get().also { settle { until(it) } }

    /** The row (the text's parent) that shows [text]. */
    private fun row(activity: Activity, text: String): android.view.ViewGroup {
        // Depth-first search for the first shown TextView whose whole text equals [text]; hidden
        // matches are skipped.
        fun find(view: android.view.View): TextView? = when {
            view is TextView && view.text.toString() == text && view.isShown -> view
            view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // The !! fails the test when no shown view has the text, and the match's parent is
        // returned as its row.
        return find(activity.window.decorView)!!.parent as android.view.ViewGroup
    }

    /** Whether [activity] has handed a page on to the browser. */
    private fun browsing(activity: Activity) = shadowOf(activity).peekNextStartedActivityForResult() != null

    /** What the screen handed on to the browser. */
    private fun browsed(activity: Activity): Intent =
        shadowOf(activity).nextStartedActivityForResult.intent.also { assertEquals(Intent.ACTION_VIEW, it.action) }

    @Test
    fun deletingTheAccountRemovesItOnTheServerAndRestartsLoggedOut() {
        val activity = signedIn()
        clickPreference(accountSettings(activity), "withdraw") { dialog() != null }
        // the confirmation says that the data "will be deleted" too: wait for the dialog that says it was
        press { server.user(MAIL) == null && dialogShows(activity.getString(R.string.account_setting_withdraw_success)) }
        assertEquals(null, server.user(MAIL))
        press { startedLast(activity, MainActivity::class.java) }
        val main = open(started(activity, MainActivity::class.java), MainActivity::class.java) {
            it.findViewById<android.view.View>(id("btnToLogin"))?.isShown == true
        }
        assertTrue(main.findViewById<android.view.View>(id("btnToLogin")).isShown)
        assertFalse(main.findViewById<android.view.View>(id("navigationMain")).isShown)
    }

    @Test
    fun logoutRevokesTheTokenOnTheServerAndKeepsTheMailForTheNextLogin() {
        val activity = signedIn()
        clickPreference(tab(activity, "menu_user_settings"), "logout") { dialog() != null }
        // Logout revokes the user's tokens on the server.
        press { server.tokensOf(MAIL).isEmpty() }
        assertTrue(server.tokensOf(MAIL).isEmpty())
        // The login form is prefilled with the signed-out address.
        click(activity, "btnToLogin") { activity.findViewById<TextView>(id("loginEmail"))?.text?.isNotEmpty() == true }
        assertEquals(MAIL, activity.findViewById<TextView>(id("loginEmail")).text.toString())
    }

    @Test
    fun logoutDeletesThePhonesPushToken() {
        // Launch services run before sign-in, so the phone's push token is registered after it.
        val activity = (launch() as FragmentActivity).also { runLaunchServices(); signIn(it) }
        runStartedServices { server.user(MAIL)!!.pushTokens.isNotEmpty() }
        val registered = server.user(MAIL)!!.pushTokens.single()
        // Mode 0 is MODE_PRIVATE; fcmAccessToken in AppSettings is where the new token is read.
        val settings = activity.getSharedPreferences("AppSettings", 0)
        clickPreference(tab(activity, "menu_user_settings"), "logout") { dialog() != null }
        press { activity.findViewById<android.view.View>(id("btnToLogin"))?.isShown == true }
        // the old token is deleted on the server; the instance id is deleted, and Firebase hands
        // the app a new token; logged out, it is not registered
        runStartedServices { settings.getString("fcmAccessToken", "") !in listOf("", registered) && server.user(MAIL)!!.pushTokens.isEmpty() }
        val token = settings.getString("fcmAccessToken", "")!!
        assertTrue(token.isNotEmpty() && token != registered)
        assertEquals(emptyList<String>(), server.user(MAIL)!!.pushTokens)
    }

    @Test
    fun visitorSettingsSwitchSendsTheNotificationFlagToTheServer() {
        val activity = signedIn()
        val account = accountSettings(activity)
        // The visitor row becomes visible only after the account screen has loaded, so the test
        // waits before clicking it.
        settle { account.findPreference<Preference>("visitors_setting")!!.isVisible }
        clickPreference(account, "visitors_setting") { shows(activity, "Mobile notification") }
        val mobile = row(activity, "Mobile notification")
        // The switch sits in the same row as the Mobile notification label.
        val switch = (0 until mobile.childCount).map(mobile::getChildAt).filterIsInstance<Switch>().single()
        settle { switch.isChecked }
        assertTrue(switch.isChecked)
        switch.performClick()
        // Turning it off sends notify_mobile false to the server straight away.
        settle { server.user(MAIL)!!.visitorsSettings["notify_mobile"] == false }
        assertEquals(false, server.user(MAIL)!!.visitorsSettings["notify_mobile"])
    }

    @Test
    fun loginHistoryListsTheSignInOnTheServer() {
        // The login history shows the sign-in's address, and the server has exactly one entry.
        val history = openFrom(signedIn(), "login_history", LoginHistoryActivity::class.java) { shows(it, "127.0.0.1") }
        assertTrue(shows(history, "127.0.0.1"))
        assertEquals(1, server.user(MAIL)!!.loginHistory.size)
    }

    @Test
    fun deviceInfoCountsOwnedSharedAndCorporationCameras() {
        // Another user owns camera-9 and shares it with MAIL.
        server.addUser("other@example.com", PASSWORD)
        server.addDevice("other@example.com", "camera-9", "Lobby")
        server.share("camera-9", MAIL)
        val main = signedIn()
        // no corporation: no enterprise row
        val plain = openFrom(main, "device_info", DeviceInfoActivity::class.java) { shows(it, "4 camera(s)") }
        assertTrue(shows(plain, "4 camera(s)"))
        assertFalse(shows(plain, "Enterprise"))
        // With camera-1 and camera-9 also counted under the corporation, the total becomes 3 + 1 +
        // 2 = 6, so a camera is counted once in each category it falls in.
        server.user(MAIL)!!.corporation = StandInCorporation("example-corp", "Example Corp").apply { deviceIds += listOf("camera-1", "camera-9") }
        val info = openFrom(main, "device_info", DeviceInfoActivity::class.java) { shows(it, "6 camera(s)") }
        // windowed(2) pairs each text with the next, matching a label with the value after it.
        val rows = texts(info.window.decorView).windowed(2)
        assertTrue(rows.toString(), rows.containsAll(listOf(listOf("Cameras", "6 camera(s)"), listOf("Owner", "3 camera(s)"),
            listOf("Share", "1 camera(s)"), listOf("Enterprise", "2 camera(s)"))))
    }

    @Test
    fun statementsListTheMonthAndOpenItsPlans() {
        // The year and month are the first seven characters of today's ISO date.
        val month = java.time.LocalDate.now().toString().take(7)
        val statements = openFrom(signedIn(), "credit_card_statement", CreditCardStatementActivity::class.java) { shows(it, month) }
        assertTrue(shows(statements, month))
        // Opening the month's row lists its plans.
        row(statements, "Open").performClick()
        settle { shows(statements, "Cloud recording") }
        assertTrue(shows(statements, "Cloud recording"))
    }

    @Test
    fun contractListOpensTheContractPageAndClosesOnReturn() {
        val contracts = openFrom(signedIn(), "contract_list", ContractListActivity::class.java) { browsing(it) }
        val browser = browsed(contracts)
        assertEquals("https://service.example/app/sp/contract/", browser.dataString)
        // A cancelled result from the browser finishes the contract screen.
        shadowOf(contracts).receiveResult(browser, Activity.RESULT_CANCELED, null)
        assertTrue(contracts.isFinishing)
    }

    @Test
    fun dealerInfoShowsTheAgencyAndOpensTheProvidersTerms() {
        val activity = signedIn()
        // The dealer preference is keyed by its description text and appears only after loading.
        val agency = settings(activity).let { s -> settle { s.findPreference<Preference>("Sells and installs cameras") != null }; s.findPreference<Preference>("Sells and installs cameras")!! }
        agency.performClick()
        val dealer = open(started(activity, DealerInfoActivity::class.java), DealerInfoActivity::class.java) {
            shows(it, "Sells and installs cameras") && (it.supportFragmentManager.findFragmentByTag(DealerInfoFragment.TAG) as DealerInfoFragment).provider != null
        }
        assertTrue(shows(dealer, "Sells and installs cameras"))
        // "Email support" hands the mail app the support address as its list of recipients
        shadowOf(dealer.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SENDTO, android.net.Uri.parse("mailto:")),
            android.content.pm.ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply { packageName = "mail.example"; name = "Compose" } })
        (dealer.supportFragmentManager.findFragmentByTag(DealerInfoFragment.TAG) as DealerInfoFragment).binding.fourthItem.root.performClick()
        assertEquals(listOf("support@dealer.example"), shadowOf(dealer).nextStartedActivity.getStringArrayExtra(Intent.EXTRA_EMAIL)?.toList())
        row(dealer, "Terms of Use").performClick()
        val web = open(started(dealer, DealerInfoWebViewActivity::class.java), DealerInfoWebViewActivity::class.java) { browsing(it) }
        // The provider's name is percent-encoded inside the terms page address.
        assertEquals("${server.url}provider/Stand-in%20dealer/terms_of_service.html", browsed(web).dataString)
    }

    @Test
    fun generalInquiryIsSentToTheServer() {
        // The form is added to layoutInquiry later, so the wait is for its first child.
        val inquiry = openFrom(signedIn(), "inquiry", InquiryActivity::class.java) { it.findViewById<android.view.ViewGroup>(id("layoutInquiry"))?.childCount ?: 0 > 0 }
        val binding = DataBindingUtil.getBinding<RecordSettingsBinding>(inquiry.findViewById<android.view.ViewGroup>(id("layoutInquiry")).getChildAt(0))!!
        binding.message.setText("The app works")
        binding.saveButton.performClick()
        press { server.state.inquiries.isNotEmpty() }
        // The read is made under the same lock the server state is guarded by.
        val sent = synchronized(server.state) { server.state.inquiries.single() }
        assertEquals(MAIL, sent["mail_address"])
        assertTrue(sent["content"]!!.contains("The app works"))
    }

    @Test
    fun helpTermsAndPrivacyOpenTheirPagesInTheBrowser() {
        val activity = signedIn()
        // Each preference is opened in turn, and its browser address is recorded under its key.
        val pages = mapOf("help" to HelpActivity::class.java, "terms_of_service" to TermsOfServiceActivity::class.java,
            "privacy_policy" to PrivacyPolicyActivity::class.java)
            .mapValues { (key, type) -> browsed(openFrom(activity, key, type) { browsing(it) }).dataString }
        assertEquals(mapOf("help" to "https://support.vendor.example/",
            "terms_of_service" to "https://vendor.example/about/terms_of_service.html",
            "privacy_policy" to "https://vendor.example/about/privacy_policy.html"), pages)
    }

    @Test
    fun licencesScreenListsTheLibrariesUnderItsTitle() {
        val licences = openFrom(signedIn(), "license", OssLicensesMenuActivity::class.java) { shows(it, "AndroidX") }
        // The licences screen takes its title from user_setting_license.
        assertEquals(licences.getString(com.primeapp.cloudcamera.R.string.user_setting_license), licences.title)
        assertTrue(shows(licences, "AndroidX"))
    }

    @Test
    fun systemSettingOpensTheAppsDetailsPage() {
        val activity = signedIn()
        // Opens the system's details page for this app's package.
        clickPreference(settings(activity), "system_setting") { shadowOf(activity).peekNextStartedActivity()?.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        assertEquals("package:${activity.packageName}", intent.dataString)
    }

    @Test
    fun registerCameraOpensTheCameraRegistration() {
        val activity = signedIn()
        clickPreference(settings(activity), "register_camera") { startedLast(activity, CameraDiscoveryActivity::class.java) }
        // The key extra tells CameraDiscoveryActivity which preference started it.
        assertEquals("register_camera", started(activity, CameraDiscoveryActivity::class.java).getStringExtra("key"))
    }

    @Test
    fun settingsShowTheAppVersion() {
        val activity = signedIn()
        // Scrolls the version preference into view so that its row is bound and shown.
        settings(activity).scrollToPreference("version_and_copyright")
        settle { shows(activity, "Version 3.1.2") }
        assertTrue(shows(activity, "Version 3.1.2"))
    }
}
