package com.pelvavio.safieviewer.screen

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.text.style.URLSpan
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.menu.MenuBuilder
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.camera.list2.VerticalViewHolder
import app.repository.AppPreferences
import app.ui.binding.InputFormBinding
import app.ui.binding.PasswordInputBinding
import com.pelvavio.safieviewer.AppTestBase
import com.pelvavio.safieviewer.data.model.Device
import com.pelvavio.safieviewer.screen.camera.CameraActivity
import com.pelvavio.safieviewer.screen.camera_list.CameraFilterActivity
import com.pelvavio.safieviewer.screen.camera_list.CameraFilterFragment
import com.pelvavio.safieviewer.screen.camera_list.CameraListFragment
import com.pelvavio.safieviewer.screen.common.InvalidClientIpDialogFragment
import com.pelvavio.safieviewer.screen.common.InvalidTokenDialogFragment
import com.pelvavio.safieviewer.screen.top.LoginFragment
import com.pelvavio.safieviewer.screen.top.SignupFragment
import com.primeapp.cloudcamera.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.StandAloneContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import stubs.server.StandInMedia

/** Jobs of the top/sign-in screens and the camera list, driven from the launcher intent. */
@RunWith(RobolectricTestRunner::class)
class CameraListJobsTest : AppTestBase() {

    /**
     * Controller of the activity opened by `launchKept`. It stays uninitialised in the other
     * tests, so calling `main.pause()` after `start()` throws.
     */
    private lateinit var main: ActivityController<MainActivity>

    /** As the base's launch(), keeping the controller, for the tests that pause and resume the app. */
    private fun launchKept(): AppCompatActivity {
        val context = RuntimeEnvironment.getApplication()
        // `setup()` takes the activity through create, start and resume with the launcher intent.
        // The test then waits until the top screen's login button is shown, so callers begin on
        // the top screen.
        main = Robolectric.buildActivity(MainActivity::class.java, context.packageManager.getLaunchIntentForPackage(context.packageName)).setup()
        return main.get().also { settle { it.findViewById<View>(id("btnToLogin"))?.isShown == true } }
    }

    /**
     * The base's launch result, cast so the action bar and the fragment manager can be reached.
     */
    private fun start(): AppCompatActivity = launch() as AppCompatActivity

    /** Signs in through the top and login screens with other credentials than the seeded user's. */
    private fun login(activity: AppCompatActivity, mail: String, password: String, until: () -> Boolean) {
        // The email field is filled only after it exists, so this click waits for the login
        // screen. The caller's `until` then decides what counts as a finished sign-in, such as a
        // list, a dialog or the password-change form.
        click(activity, "btnToLogin") { activity.findViewById<View>(id("loginEmail")) != null }
        activity.findViewById<TextView>(id("loginEmail")).text = mail
        activity.findViewById<TextView>(id("loginPassword")).text = password
        click(activity, "btnLogin", until)
    }

    /**
     * The default `start()` is evaluated at each call, so `signedIn()` opens a fresh app.
     * `signedIn(launchKept())` signs in on the kept controller instead.
     */
    private fun signedIn(activity: AppCompatActivity = start()): AppCompatActivity = activity.also { signIn(it) }

    private fun title(activity: AppCompatActivity) = activity.supportActionBar!!.title.toString()

    /**
     * The fragment currently in the main container. The `!!` makes a test fail at once when no
     * fragment is there yet.
     */
    private fun fragment(activity: AppCompatActivity): Fragment = activity.supportFragmentManager.findFragmentById(id("layoutMain"))!!

    private fun list(activity: Activity): RecyclerView = activity.findViewById(id("device_list"))

    /**
     * The preference file the list layout choice is read from below, under the key
     * "deviceListStyle".
     */
    private fun prefs(activity: Activity) = activity.getSharedPreferences("AppSettings", Activity.MODE_PRIVATE)

    /** The options menu as the activity builds and prepares it (fragments add their items). */
    private fun menu(activity: AppCompatActivity): Menu = MenuBuilder(activity).also {
        // The menu is created first and prepared second, so that item visibility set during
        // preparation, such as the sort-complete item, shows on this instance. The sort test keeps
        // one instance and reads visibility from it after each selection.
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, it)
        activity.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, it)
    }

    private fun select(activity: AppCompatActivity, menu: Menu, item: Int, until: () -> Boolean) {
        // `findItem` returns null for an id the menu lacks, and the selection would then reach the
        // activity with no item.
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(item))
        settle(until)
    }

    /** What the SwipeRefreshLayout does when pulled: the listener the screen set on it. */
    private fun pullToRefresh(activity: Activity): SwipeRefreshLayout = activity.findViewById<SwipeRefreshLayout>(id("swipe_refresh")).also {
        // Reads SwipeRefreshLayout's private listener field by reflection and calls `onRefresh`
        // directly, so no pull gesture is simulated. The layout is returned so a test can check
        // `isRefreshing` afterwards.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(it) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /**
     * Null when no dialog has been shown yet or the latest one is not an AppCompat AlertDialog.
     */
    private fun latestDialog(): AlertDialog? = ShadowDialog.getLatestDialog() as? AlertDialog

    /**
     * The text of the standard message view of the latest AlertDialog, compared below with string
     * resources.
     */
    private fun dialogMessage() = latestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    private fun tap(view: View) {
        // Both events share the down time `t`, and the up event comes 50 ms later, which makes one
        // short tap at (5, 5) inside the row.
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
        // Advances the main looper's clock by 400 ms so that work the click posts with a delay
        // also runs before the test reads the started activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    }

    /** A finger on the list: pressed long on [fromY], moved in small steps to [toY], lifted. */
    private fun drag(list: RecyclerView, fromY: Float, toY: Float) {
        // Every event of the gesture carries this down time. Each event also gets the current
        // uptime as its event time.
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, y: Float) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 40f, y, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }
        touch(MotionEvent.ACTION_DOWN, fromY)
        // Holds the finger still for 600 ms of looper time after the press, so the list sees a
        // long press before any move, as its drag-to-sort expects.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val step = if (toY > fromY) 8f else -8f
        var y = fromY
        // Moves in 8 px steps until `y` reaches or passes `toY`. For example, from 50 to 135 the
        // moves land on 58, 66, and so on up to 130, then 138, where `(135 - 138) * 8 < 0` ends
        // the loop. The finger therefore lifts up to 7 px past `toY`.
        while ((toY - y) * step > 0) { y += step; touch(MotionEvent.ACTION_MOVE, y) }
        touch(MotionEvent.ACTION_UP, y)
    }

    /** Camera names of the rows, top to bottom, as the list shows them. */
    private fun rowsShown(list: RecyclerView): List<String> =
        (0 until list.childCount).map { list.getChildAt(it) }.sortedBy { it.top }
            .map { ((list.getChildViewHolder(it) as VerticalViewHolder).binding.time) }

    /**
     * Null when the row at that position is not laid out or its image view holds something other
     * than a BitmapDrawable.
     */
    private fun thumbnail(list: RecyclerView, position: Int): Bitmap? =
        ((list.findViewHolderForAdapterPosition(position) as? VerticalViewHolder)?.binding?.thumbnailView?.drawable as? BitmapDrawable)?.bitmap

    /** Whether the picture is the one the stand-in serves for [key] (one colour per key). */
    private fun isPictureOf(bitmap: Bitmap?, key: String): Boolean {
        val served = StandInMedia.jpeg(key).let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        return bitmap != null && bitmap.getPixel(40, 20) == served.getPixel(40, 20)
    }

    /**
     * `commit()` writes synchronously, so the token is stored before the app starts and looks for
     * it.
     */
    private fun legacyToken(token: String) = RuntimeEnvironment.getApplication().getSharedPreferences("PELVAVIO", 0)
        .edit().putString("access_token", token).commit()

    /** First sign-in of a user the server makes change his password, through the change screen. */
    private fun firstSignInWithPasswordChange(): AppCompatActivity {
        // This user must change the password and owns a single camera, so after the change the
        // list shows only "Garage".
        server.addUser("first@example.com", "initial-pw", mustChangePassword = true)
        server.addDevice("first@example.com", "camera-9", "Garage")
        val activity = start()
        // Waits for the confirmation field, which means the server's demand for a new password
        // took the user to the change form instead of the list.
        login(activity, "first@example.com", "initial-pw") { activity.findViewById<View>(id("edtConfirmPassword"))?.isShown == true }
        val form = DataBindingUtil.getBinding<PasswordInputBinding>(fragment(activity).requireView())!!
        // The button starts disabled. It is checked again only after the checkbox is ticked and
        // both fields hold the same password.
        assertFalse(form.button.isEnabled)
        form.checkBox.isChecked = true
        form.passwordInput.setText("password7")
        form.confirmInput.setText("password7")
        form.button.performClick()
        // Returns once the list shows the camera, so callers start signed in with the new
        // password.
        settle { shows(activity, "Garage") }
        return activity
    }

    @Test
    fun camera_list_titles_the_count_of_the_signed_in_users_cameras() {
        val activity = signedIn()
        // The seeded user has three cameras. The title is read only after all three rows are in
        // the adapter.
        settle { list(activity).adapter?.itemCount == 3 }
        assertEquals("All cameras (3)", title(activity))
        assertEquals(3, list(activity).adapter!!.itemCount)
    }

    @Test
    fun pull_to_refresh_loads_a_camera_added_on_the_server() {
        val activity = signedIn()
        // Added after sign-in, so only a new load can bring the fourth camera.
        server.addDevice(MAIL, "camera-4", "Lobby")
        val swipe = pullToRefresh(activity)
        settle { shows(activity, "Lobby") }
        assertEquals("All cameras (4)", title(activity))
        // The spinner is off again once the refreshed list is shown.
        assertFalse(swipe.isRefreshing)
    }

    @Test
    fun list_layout_menu_stores_the_column_count_and_grids_the_list() {
        val activity = signedIn()
        // Waits for the layout manager to become a grid, which is the visible effect of the
        // two-column choice.
        select(activity, menu(activity), R.id.menu_camera_list_column_2) { list(activity).layoutManager is GridLayoutManager }
        // The default of -1 makes a missing key fail the assertion instead of matching a default
        // style.
        assertEquals(2, prefs(activity).getInt("deviceListStyle", -1))
        assertEquals(2, (list(activity).layoutManager as GridLayoutManager).spanCount)
    }

    @Test
    @Config(qualifiers = "h800dp") // room below the rows: a drag near the list's edge scrolls it
    fun sort_mode_drag_saves_exactly_the_order_shown() {
        val activity = signedIn()
        val menu = menu(activity)
        select(activity, menu, R.id.menu_sort_device) { menu.findItem(R.id.menu_complete).isVisible }
        val recycler = list(activity)
        // The height of the first row sets the drag positions. Starting at half a row presses the
        // middle of the first row, and ending at 2.7 rows releases it inside the third.
        val row = recycler.getChildAt(0).height.toFloat()
        drag(recycler, row / 2, row * 2.7f) // the first camera, down past the two below it
        // The condition covers both the rows shown and the order the server received, since the
        // screen updates before the save reaches the server. The seeded rows are camera-1
        // "Entrance", camera-2 "Warehouse" and camera-3 "Parking", as the assertions below pair
        // them.
        settle { rowsShown(recycler) == listOf("Warehouse", "Parking", "Entrance") && server.user(MAIL)!!.deviceOrder.last() == "camera-1" }
        assertEquals(listOf("Warehouse", "Parking", "Entrance"), rowsShown(recycler))
        assertEquals(listOf("camera-2", "camera-3", "camera-1"), server.user(MAIL)!!.deviceOrder)
        // Starting at 2.5 rows picks up "Entrance", now last, and ending at 1.3 rows drops it
        // above "Parking", in the middle.
        drag(recycler, row * 2.5f, row * 1.3f) // and back up, past the one above it
        settle { rowsShown(recycler) == listOf("Warehouse", "Entrance", "Parking") && server.user(MAIL)!!.deviceOrder[1] == "camera-1" }
        assertEquals(listOf("Warehouse", "Entrance", "Parking"), rowsShown(recycler))
        assertEquals(listOf("camera-2", "camera-1", "camera-3"), server.user(MAIL)!!.deviceOrder)
        // Leaving sort mode hides the complete item again on the same menu instance.
        select(activity, menu, R.id.menu_complete) { !menu.findItem(R.id.menu_complete).isVisible }
        assertFalse(menu.findItem(R.id.menu_complete).isVisible)
    }

    @Test
    fun saved_search_word_filters_the_list() {
        val activity = signedIn(launchKept())
        // The filter screen is its own activity. Peeking leaves the intent in the queue for
        // `nextStartedActivity` to take.
        select(activity, menu(activity), R.id.menu_camera_search) { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(CameraFilterActivity::class.java.name, intent.component!!.className)
        // Robolectric does not start the requested activity itself, so the test builds it from the
        // captured intent.
        val filter = Robolectric.buildActivity(CameraFilterActivity::class.java, intent).setup().get()
        settle { filter.supportFragmentManager.findFragmentById(id("containerLayout"))?.view != null }
        val form = (filter.supportFragmentManager.findFragmentById(id("containerLayout")) as CameraFilterFragment).binding
        form.dropdownInput.setText("ware")
        form.saveButton.performClick()
        // Saving finishes the filter activity, which is how the list is reached again.
        assertTrue(filter.isFinishing)
        // Pausing and resuming the kept list activity stands for coming back to it, so the list
        // shows the saved word when it resumes.
        main.pause().resume() // back on the list
        // "ware" matches only "Warehouse", so "Entrance" leaves the list and the title counts 1
        // shown of 3.
        settle { !shows(activity, "Entrance") && shows(activity, "Warehouse") }
        assertFalse(shows(activity, "Parking"))
        assertEquals("Filtered: 1 of 3", title(activity))
    }

    @Test
    fun tapping_a_camera_opens_it() {
        val activity = signedIn()
        // Position 1 holds camera-2, which the started intent must carry as its `device` extra.
        tap(list(activity).findViewHolderForAdapterPosition(1)!!.itemView)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(CameraActivity::class.java.name, intent.component!!.className)
        assertEquals("camera-2", (intent.getSerializableExtra("device") as Device).deviceId)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun sign_up_creates_the_user_and_prefills_the_login() {
        // Native graphics make text measurement and view widths real for the hint check below.
        val activity = start()
        click(activity, "btnToRegister") { fragment(activity) is SignupFragment && fragment(activity).view != null }
        val form = DataBindingUtil.getBinding<InputFormBinding>(fragment(activity).requireView())!!
        // As the assertions read this form, the second input takes the email, the third the
        // password and the first the confirmation.
        form.secondInput.setText("new@example.com")
        form.thirdInput.setText("password9")
        form.firstInput.setText("password9")
        // With both passwords typed, the button stays disabled while the checkbox is unticked.
        assertFalse(form.submitButton.isEnabled)
        // the confirmation's hint fits its field
        with(form.firstInput) { assertTrue(paint.measureText(form.firstLayout.hint.toString()) <= width - totalPaddingLeft - totalPaddingRight) }
        form.rememberCheckBox.isChecked = true
        form.submitButton.performClick()
        // The user exists on the server and a dialog is showing. Its positive button leads back to
        // login.
        settle { server.user("new@example.com") != null && latestDialog()?.isShowing == true }
        assertEquals("password9", server.user("new@example.com")!!.password)
        latestDialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle { fragment(activity) is LoginFragment }
        // The login email field is filled with the address just registered.
        assertEquals("new@example.com", activity.findViewById<TextView>(id("loginEmail")).text.toString())
    }

    @Test
    fun forgotten_password_link_sends_the_reset_request() {
        val activity = start()
        click(activity, "btnToLogin") { activity.findViewById<View>(id("loginEmail")) != null }
        // The typed email is expected to carry over to the reset screen.
        activity.findViewById<TextView>(id("loginEmail")).text = MAIL
        (fragment(activity) as LoginFragment).binding.linkToPasswordForgotten.performClick()
        settle { activity.findViewById<View>(id("edtPasswordForgottenEmail")) != null }
        assertEquals(MAIL, activity.findViewById<TextView>(id("edtPasswordForgottenEmail")).text.toString())
        // The confirmation dialog appears once the reset request has been handled.
        click(activity, "btnResetPassword") { latestDialog()?.isShowing == true }
        assertEquals(activity.getString(R.string.password_forgotten_has_sent_reset_mail_message), dialogMessage())
    }

    @Test
    fun wrong_password_shows_the_login_failure_dialog() {
        val activity = start()
        login(activity, MAIL, "wrong-password") { latestDialog()?.isShowing == true }
        assertEquals(activity.getString(R.string.alert_message_login_failure), dialogMessage())
        // No token was issued to the user for the failed attempt.
        assertTrue(server.tokensOf(MAIL).isEmpty())
    }

    @Test
    fun login_after_logout_is_prefilled_with_the_last_email() {
        val activity = signedIn()
        // Clicking the settings menu item by id name opens the preference fragment in the main
        // container.
        click(activity, "menu_user_settings") { fragment(activity) is PreferenceFragmentCompat }
        val settings = fragment(activity) as PreferenceFragmentCompat
        // Goes through the preference tree click, so the logout preference's own handling runs and
        // asks for confirmation.
        settings.onPreferenceTreeClick(settings.findPreference("logout")!!)
        settle { latestDialog()?.isShowing == true }
        latestDialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // After the confirmation the top screen is shown again.
        settle { activity.findViewById<View>(id("btnToLogin"))?.isShown == true }
        // Waits until the email field holds text, since it may be filled after the login screen
        // appears.
        click(activity, "btnToLogin") { activity.findViewById<TextView>(id("loginEmail"))?.text?.isNotEmpty() == true }
        assertEquals(MAIL, activity.findViewById<TextView>(id("loginEmail")).text.toString())
    }

    @Test
    fun user_without_cameras_gets_an_empty_list() {
        server.addUser("empty@example.com", PASSWORD)
        val activity = start()
        // With no rows to wait for, the condition is the title that reports zero cameras.
        login(activity, "empty@example.com", PASSWORD) { activity.supportActionBar?.title == "All cameras (0)" }
        assertEquals("All cameras (0)", title(activity))
        assertEquals(0, list(activity).adapter!!.itemCount)
    }

    @Test
    fun revoked_session_on_refresh_shows_the_invalid_token_dialog() {
        val activity = signedIn()
        // Sign-in tokens already issued stop working, so the next list request fails on the token.
        server.tokensOf(MAIL).forEach { it.revoked = true }
        pullToRefresh(activity)
        // The dialog is a fragment found by its tag, not an AlertDialog, so `latestDialog` does
        // not see it.
        settle { activity.supportFragmentManager.findFragmentByTag(InvalidTokenDialogFragment.TAG) != null }
        assertNotNull(activity.supportFragmentManager.findFragmentByTag(InvalidTokenDialogFragment.TAG))
    }

    @Test
    fun blocked_client_address_on_refresh_shows_the_invalid_client_ip_dialog() {
        val activity = signedIn()
        // Set after sign-in, so only the refresh meets the blocked address.
        server.user(MAIL)!!.invalidClientIp = true
        pullToRefresh(activity)
        settle { activity.supportFragmentManager.findFragmentByTag(InvalidClientIpDialogFragment.TAG) != null }
        assertNotNull(activity.supportFragmentManager.findFragmentByTag(InvalidClientIpDialogFragment.TAG))
    }

    @Test
    fun old_apps_token_signs_in_at_start_and_is_removed() {
        // The token comes from `server.login`, which leaves the user's login history empty, as the
        // check below relies on.
        val old = server.login(MAIL)
        legacyToken(old.accessToken)
        val activity = start()
        // Rows shown without any sign-in step prove the stored token was used at start.
        settle { shows(activity, "Entrance") }
        assertTrue(activity.findViewById<View>(id("navigationMain")).isShown)
        // The token now sits in the app's preferences taken from Koin.
        assertEquals(old.accessToken, StandAloneContext.koinContext.get<AppPreferences>().accessToken)
        assertTrue(server.user(MAIL)!!.loginHistory.isEmpty()) // no password sign-in
        // The token is removed from the legacy file after it is moved.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("PELVAVIO", 0).contains("access_token"))
    }

    @Test
    fun old_apps_token_the_server_rejects_leaves_the_top_screen() {
        legacyToken("at-unknown")
        val activity = start()
        settle { latestDialog()?.isShowing == true }
        assertEquals(activity.getString(R.string.alert_message_login_failure), dialogMessage())
        // The app stays on the top screen, and the main navigation is not shown.
        assertTrue(activity.findViewById<View>(id("btnToLogin")).isShown)
        assertFalse(activity.findViewById<View>(id("navigationMain")).isShown)
    }

    @Test
    fun required_password_change_at_first_sign_in_sets_the_password_and_signs_in() {
        val activity = firstSignInWithPasswordChange()
        // One camera, "Garage", from the user set up by the helper.
        assertEquals("All cameras (1)", title(activity))
        assertEquals("password7", server.user("first@example.com")!!.password)
        // The server cleared its demand for a change once the new password was set.
        assertFalse(server.user("first@example.com")!!.mustChangePassword)
    }

    @Test
    fun token_refresh_after_the_required_password_change_keeps_the_user_signed_in() {
        val activity = firstSignInWithPasswordChange()
        settle { isPictureOf(thumbnail(list(activity), 0), "camera-9") } // no thumbnail request left to race the refresh
        // Snapshot of the tokens issued so far. The check at the end needs every token that exists
        // after the refresh to be a new one.
        val before = server.tokensOf("first@example.com")
        // Expires, rather than revokes, the tokens, so the list request has to go through a token
        // refresh to succeed.
        server.expireTokensOf("first@example.com")
        server.addDevice("first@example.com", "camera-10", "Shed")
        pullToRefresh(activity)
        settle { shows(activity, "Shed") }
        assertTrue(shows(activity, "Shed"))
        // No invalid-token dialog means the expired token was renewed, not treated as a lost
        // session.
        assertNull(activity.supportFragmentManager.findFragmentByTag(InvalidTokenDialogFragment.TAG))
        assertTrue(server.tokensOf("first@example.com").none { it in before })
    }

    @Test
    fun sign_up_screen_links_the_terms_and_the_privacy_policy() {
        val activity = start()
        click(activity, "btnToRegister") { fragment(activity) is SignupFragment && fragment(activity).view != null }
        // The message's links are URLSpans in a Spanned text, read through the form's binding.
        val message = DataBindingUtil.getBinding<InputFormBinding>(fragment(activity).requireView())!!.messageText
        val text = message.text as Spanned
        // Spans come back in no set order, so they are sorted by their start in the text to match
        // the order of `urls`.
        val links = text.getSpans(0, text.length, URLSpan::class.java).sortedBy { text.getSpanStart(it) }
        val urls = listOf("https://viewer.example/about/terms_of_service.html", "https://viewer.example/about/privacy_policy.html")
        assertEquals(urls, links.map { it.url })
        links.forEachIndexed { i, link ->
            link.onClick(message)
            // Each link's click must start a view intent for its own URL.
            val browser = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, browser.action)
            assertEquals(urls[i], browser.dataString)
        }
    }

    @Test
    fun scrolling_to_the_end_of_the_list_loads_the_next_page() {
        (4..25).forEach { server.addDevice(MAIL, "camera-$it", "Camera $it") }
        // 3 seeded cameras plus 22 added make 25.
        val activity = signedIn()
        // The first load brings 20 rows, while the title reports all 25.
        settle { list(activity).adapter?.itemCount == 20 }
        assertEquals(20, list(activity).adapter!!.itemCount)
        assertEquals("All cameras (25)", title(activity))
        // Scrolls far past the end in one call, which reaches the last loaded row and asks for the
        // next page.
        list(activity).scrollBy(0, 100_000)
        settle { list(activity).adapter?.itemCount == 25 }
        // The second scroll brings the newly loaded last row into view so that `shows` can find
        // it.
        list(activity).scrollBy(0, 100_000)
        settle { shows(activity, "Camera 25") }
        assertTrue(shows(activity, "Camera 25"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun each_camera_row_shows_its_thumbnail_from_the_server_and_an_offline_one_its_status() {
        // Disconnecting camera-3 makes its row, position 2, the offline one checked below.
        server.device("camera-3")!!.connected = false
        val activity = signedIn()
        val ids = listOf("camera-1", "camera-2")
        // Waits until rows 0 and 1 both hold their own camera's picture, since the thumbnails
        // arrive after the rows.
        settle { ids.indices.all { isPictureOf(thumbnail(list(activity), it), ids[it]) } }
        ids.indices.forEach { assertTrue(ids[it], isPictureOf(thumbnail(list(activity), it), ids[it])) }
        // "Offline" over the thumbnail's placeholder, not under it
        val status = list(activity).findViewHolderForAdapterPosition(2)!!.itemView.findViewById<TextView>(id("status_text"))
        // `visiblePixels` counts the status text's pixels that are actually drawn, so it stays at
        // 0 if the label is covered.
        assertEquals("Offline", status.text.toString())
        assertTrue(visiblePixels(status) > 0)
    }

    @Test
    fun realtime_update_draws_the_streamed_frames_and_closes_the_stream_while_sorting_and_on_pause() {
        // Only camera-1 is marked pro, so the realtime streams should list it alone.
        server.device("camera-1")!!.isPro = true
        val activity = signedIn(launchKept())
        // every row's picture has come and the list's thumbnail pass has ended: a pass still
        // fetching drops the one the realtime item asks for, and the next one comes 30 s later
        val model = (fragment(activity) as CameraListFragment).viewModel
        // The test waits for all three pictures and for the view model's private
        // `isThumbnailLoading` flag, read by reflection, to turn false before realtime is switched
        // on.
        settle {
            (0..2).all { isPictureOf(thumbnail(list(activity), it), "camera-${it + 1}") } &&
                !ReflectionHelpers.getField<Boolean>(model, "isThumbnailLoading")
        }
        val menu = menu(activity)
        select(activity, menu, R.id.menu_camera_list_realtime_update) { isPictureOf(thumbnail(list(activity), 0), "camera-1#2") }
        assertTrue(isPictureOf(thumbnail(list(activity), 0), "camera-1#2"))
        assertEquals(listOf("camera-1"), server.thumbnailStreams())
        // Switching realtime on is also saved in the default preferences.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("frequency_high", false))

        // Entering sort mode closes the stream, and completing the sort opens it again.
        select(activity, menu, R.id.menu_sort_device) { server.thumbnailStreams().isEmpty() }
        assertEquals(emptyList<String>(), server.thumbnailStreams())
        select(activity, menu, R.id.menu_complete) { server.thumbnailStreams().isNotEmpty() }
        assertEquals(listOf("camera-1"), server.thumbnailStreams())

        // Pausing the kept activity must close the stream as well.
        main.pause()
        settle { server.thumbnailStreams().isEmpty() }
        assertEquals(emptyList<String>(), server.thumbnailStreams())
    }

    @Test
    fun ticking_a_tag_in_the_filter_lists_only_the_cameras_with_it() {
        // Gives camera-3 ("Parking") the only tag, with an empty value, so the tag count reads 1.
        server.device("camera-3")!!.tags.add("Outdoor" to "")
        val activity = signedIn(launchKept())
        select(activity, menu(activity), R.id.menu_camera_search) { shadowOf(activity).peekNextStartedActivity() != null }
        val filter = Robolectric.buildActivity(CameraFilterActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val tags = filter.findViewById<RecyclerView>(id("listSearchTag"))
        // Waits until the tag list's first row is laid out.
        settle { tags.findViewHolderForAdapterPosition(0) != null }
        val tag = tags.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<CheckBox>(id("checkText"))
        assertTrue(tag.isShown)
        assertEquals("Outdoor(1)", tag.text.toString())
        tag.performClick()
        // The selection count text updates after the click.
        settle { shows(filter, "1 of 1 tags selected") }
        assertTrue(shows(filter, "1 of 1 tags selected"))
        // The search button also finishes the filter activity.
        filter.findViewById<View>(id("btnSearchWord")).performClick()
        assertTrue(filter.isFinishing)
        // Coming back to the list applies the tag, leaving only "Parking" and a title of 1 of 3.
        main.pause().resume()
        settle { !shows(activity, "Entrance") && shows(activity, "Parking") }
        assertFalse(shows(activity, "Warehouse"))
        assertEquals("Filtered: 1 of 3", title(activity))
    }

    @Test
    fun a_failing_tag_list_is_asked_for_once() {
        val activity = signedIn()
        // Blocks the address after sign-in, so the list is loaded and only the filter's tag
        // request fails.
        server.user(MAIL)!!.invalidClientIp = true
        select(activity, menu(activity), R.id.menu_camera_search) { shadowOf(activity).peekNextStartedActivity() != null }
        Robolectric.buildActivity(CameraFilterActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        // `requests()` records each request as "METHOD path", which lets the tag list's request be
        // counted.
        settle { server.requests().contains("GET /api/devicetag/items") }
        // a loop would go on asking meanwhile
        runHalfASecond()
        // Half a second after the first failure, only that one request has been made.
        assertEquals(1, server.requests().count { it == "GET /api/devicetag/items" })
    }

    @Test
    fun wrong_current_password_says_the_password_could_not_be_changed() {
        // The path goes through settings, then account info, then the password setting, with a
        // `settle` at each step because each preference opens the next screen asynchronously.
        val activity = signedIn()
        (tab(activity, "menu_user_settings") as PreferenceFragmentCompat).findPreference<Preference>("account_info")!!.performClick()
        settle { (fragment(activity) as? PreferenceFragmentCompat)?.findPreference<Preference>("password_setting") != null }
        (fragment(activity) as PreferenceFragmentCompat).findPreference<Preference>("password_setting")!!.performClick()
        // The password dialog is picked out by its current-password field, since other dialogs may
        // have been shown before it.
        settle { ShadowDialog.getShownDialogs().any { it.findViewById<TextView>(id("currentPassword")) != null } }
        val dialog = ShadowDialog.getShownDialogs().last { it.findViewById<TextView>(id("currentPassword")) != null } as AlertDialog
        dialog.findViewById<TextView>(id("currentPassword"))!!.text = "not-my-password"
        dialog.findViewById<TextView>(id("newPassword"))!!.text = "password2"
        dialog.findViewById<TextView>(id("confirmPassword"))!!.text = "password2"
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Waits for a dialog other than the password dialog itself, which is the failure message.
        settle { latestDialog() !== dialog && latestDialog()?.isShowing == true }
        assertEquals(activity.getString(R.string.account_settings_change_password_failed), dialogMessage())
        // The server still holds the seeded password.
        assertEquals(PASSWORD, server.user(MAIL)!!.password)
    }
}
