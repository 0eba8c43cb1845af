package com.pelvavio.safieviewer.screen

import android.app.Dialog
import app.repository.AppPreferences
import android.content.DialogInterface
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pelvavio.safieviewer.AppTestBase
import com.pelvavio.safieviewer.screen.common.InvalidTokenDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.standalone.StandAloneContext
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The settings tab, logout, account settings and the invalid-token rule, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest : AppTestBase() {

    /** As after the first start: the voice-call token was refreshed (Firebase does not run here). */
    @Before
    fun afterTheFirstStart() {
        StandAloneContext.koinContext.get<AppPreferences>().isFirstLaunch = true
    }

    private fun signedIn(): FragmentActivity = (launch() as FragmentActivity).also { signIn(it) }

    private fun tab(activity: FragmentActivity, item: String): Fragment {
        activity.findViewById<BottomNavigationView>(id("navigationMain")).selectedItemId = id(item)
        settle { activity.supportFragmentManager.findFragmentById(id("layoutMain"))?.isResumed == true }
        return activity.supportFragmentManager.findFragmentById(id("layoutMain"))!!
    }

    private fun clickPreference(fragment: Fragment, key: String) {
        (fragment as PreferenceFragmentCompat).findPreference<Preference>(key)!!.performClick()
        settle()
    }

    /** Presses a button of the dialog shown last. */
    private fun press(which: Int = DialogInterface.BUTTON_POSITIVE, until: () -> Boolean = { false }) {
        when (val dialog: Dialog = ShadowDialog.getLatestDialog()) {
            is androidx.appcompat.app.AlertDialog -> dialog.getButton(which).performClick()
            is android.app.AlertDialog -> dialog.getButton(which).performClick()
        }
        settle(until)
    }

    @Test
    fun settingsTabShowsTheSignedInAccount() {
        val activity = signedIn()
        tab(activity, "menu_user_settings")
        assertTrue(shows(activity, MAIL))
    }

    @Test
    fun logoutGoesBackToTheTopScreen() {
        val activity = signedIn()
        clickPreference(tab(activity, "menu_user_settings"), "logout")
        press { activity.findViewById<android.view.View>(id("btnToLogin"))?.isShown == true }
        assertTrue(activity.findViewById<android.view.View>(id("btnToLogin")).isShown)
        assertFalse(activity.findViewById<android.view.View>(id("navigationMain")).isShown)
    }

    @Test
    fun accountSettingsChangeMailAddressAndPassword() {
        val activity = signedIn()
        clickPreference(tab(activity, "menu_user_settings"), "account_info")
        val account = activity.supportFragmentManager.findFragmentById(id("layoutMain")) as PreferenceFragmentCompat
        account.findPreference<androidx.preference.EditTextPreference>("email_setting")!!
            .callChangeListener("new@example.com")
        settle { server.user("new@example.com") != null }
        assertNotNull(server.user("new@example.com"))

        clickPreference(account, "password_setting")
        val dialog = ShadowDialog.getShownDialogs().last { it.findViewById<TextView>(id("currentPassword")) != null }
        dialog.findViewById<TextView>(id("currentPassword")).text = PASSWORD
        dialog.findViewById<TextView>(id("newPassword")).text = "password2"
        dialog.findViewById<TextView>(id("confirmPassword")).text = "password2"
        (dialog as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle { server.user("new@example.com")!!.password == "password2" }
        assertEquals("password2", server.user("new@example.com")!!.password)
    }

    @Test
    fun revokedTokenShowsTheInvalidTokenDialogWhoseOkRestartsLoggedOut() {
        val activity = signedIn()
        server.tokensOf(MAIL).forEach { it.revoked = true }
        tab(activity, "menu_movie_clip")
        settle { activity.supportFragmentManager.findFragmentByTag(InvalidTokenDialogFragment.TAG) != null }
        assertNotNull(activity.supportFragmentManager.findFragmentByTag(InvalidTokenDialogFragment.TAG))
        press()
        val restart = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, restart).setup().get()
        settle { main.findViewById<android.view.View>(id("btnToLogin"))?.isShown == true }
        assertTrue(main.findViewById<android.view.View>(id("btnToLogin")).isShown)
        assertFalse(main.findViewById<android.view.View>(id("navigationMain")).isShown)
    }
}
