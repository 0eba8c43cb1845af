package com.pelvavio.safieviewer.screen

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.menu.MenuBuilder
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.binding.InputFormBinding
import com.pelvavio.safieviewer.AppTestBase
import com.pelvavio.safieviewer.data.model.Device
import com.pelvavio.safieviewer.screen.camera.CameraActivity
import com.pelvavio.safieviewer.screen.camera_list.CameraFilterActivity
import com.pelvavio.safieviewer.screen.camera_list.CameraFilterFragment
import com.pelvavio.safieviewer.screen.common.InvalidTokenDialogFragment
import com.pelvavio.safieviewer.screen.top.LoginFragment
import com.pelvavio.safieviewer.screen.top.SignupFragment
import com.primeapp.cloudcamera.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Jobs of the top/sign-in screens and the camera list, driven from the launcher intent. */
@RunWith(RobolectricTestRunner::class)
class CameraListJobsTest : AppTestBase() {

    @Before
    fun voiceCallTokenAlreadyReset() {
        // No Firebase here: the FCM reset at start throws and cancels MainActivityViewModel's scope,
        // and with it the login-state check, unless an earlier start has already done that reset.
        RuntimeEnvironment.getApplication().getSharedPreferences("AppSettings", 0).edit()
            .putBoolean("refreshed.token.for.voice.call", true).commit()
    }

    private lateinit var main: ActivityController<MainActivity>

    /** The launcher's MainActivity, kept with its controller, once the top screen shows. */
    private fun start(): AppCompatActivity {
        val context = RuntimeEnvironment.getApplication()
        main = Robolectric.buildActivity(MainActivity::class.java, context.packageManager.getLaunchIntentForPackage(context.packageName)).setup()
        return main.get().also { settle { it.findViewById<View>(id("btnToLogin"))?.isShown == true } }
    }

    private fun login(activity: AppCompatActivity, mail: String, password: String, until: () -> Boolean) {
        click(activity, "btnToLogin") { activity.findViewById<View>(id("loginEmail")) != null }
        activity.findViewById<TextView>(id("loginEmail")).text = mail
        activity.findViewById<TextView>(id("loginPassword")).text = password
        click(activity, "btnLogin", until)
    }

    private fun signedIn(): AppCompatActivity = start().also { login(it, MAIL, PASSWORD) { shows(it, "Entrance") } }

    private fun title(activity: AppCompatActivity) = activity.supportActionBar!!.title.toString()

    private fun fragment(activity: AppCompatActivity): Fragment = activity.supportFragmentManager.findFragmentById(id("layoutMain"))!!

    private fun list(activity: Activity): RecyclerView = activity.findViewById(id("device_list"))

    private fun prefs(activity: Activity) = activity.getSharedPreferences("AppSettings", Activity.MODE_PRIVATE)

    /** The options menu as the activity builds and prepares it (fragments add their items). */
    private fun menu(activity: AppCompatActivity): Menu = MenuBuilder(activity).also {
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, it)
        activity.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, it)
    }

    private fun select(activity: AppCompatActivity, menu: Menu, item: Int, until: () -> Boolean) {
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(item))
        settle(until)
    }

    /** What the SwipeRefreshLayout does when pulled: the listener the screen set on it. */
    private fun pullToRefresh(activity: Activity): SwipeRefreshLayout = activity.findViewById<SwipeRefreshLayout>(id("swipe_refresh")).also {
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(it) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    private fun latestDialog(): AlertDialog? = ShadowDialog.getLatestDialog() as? AlertDialog

    private fun dialogMessage() = latestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    private fun tap(view: View) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    }

    @Test
    fun camera_list_titles_the_count_of_the_signed_in_users_cameras() {
        val activity = signedIn()
        settle { list(activity).adapter?.itemCount == 3 }
        assertEquals("All cameras (3)", title(activity))
        assertEquals(3, list(activity).adapter!!.itemCount)
    }

    @Test
    fun pull_to_refresh_loads_a_camera_added_on_the_server() {
        val activity = signedIn()
        server.addDevice(MAIL, "camera-4", "Lobby")
        val swipe = pullToRefresh(activity)
        settle { shows(activity, "Lobby") }
        assertEquals("All cameras (4)", title(activity))
        assertFalse(swipe.isRefreshing)
    }

    @Test
    fun list_layout_menu_stores_the_column_count_and_grids_the_list() {
        val activity = signedIn()
        select(activity, menu(activity), R.id.menu_camera_list_column_2) { list(activity).layoutManager is GridLayoutManager }
        assertEquals(2, prefs(activity).getInt("deviceListStyle", -1))
        assertEquals(2, (list(activity).layoutManager as GridLayoutManager).spanCount)
    }

    @Test
    fun sort_mode_drag_moves_the_camera_in_the_servers_order() {
        val activity = signedIn()
        val menu = menu(activity)
        select(activity, menu, R.id.menu_sort_device) { menu.findItem(R.id.menu_complete).isVisible }
        val recycler = list(activity)
        val helper = recycler.getItemDecorationAt(recycler.itemDecorationCount - 1) as ItemTouchHelper
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        val first = recycler.findViewHolderForAdapterPosition(0)!!
        assertTrue(callback.getMovementFlags(recycler, first) != 0)
        callback.onMove(recycler, first, recycler.findViewHolderForAdapterPosition(2)!!)
        settle { server.user(MAIL)!!.deviceOrder.first() == "camera-2" }
        assertEquals(listOf("camera-2", "camera-3", "camera-1"), server.user(MAIL)!!.deviceOrder)
        select(activity, menu, R.id.menu_complete) { !menu.findItem(R.id.menu_complete).isVisible }
        assertFalse(menu.findItem(R.id.menu_complete).isVisible)
    }

    @Test
    fun saved_search_word_filters_the_list() {
        val activity = signedIn()
        select(activity, menu(activity), R.id.menu_camera_search) { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(CameraFilterActivity::class.java.name, intent.component!!.className)
        val filter = Robolectric.buildActivity(CameraFilterActivity::class.java, intent).setup().get()
        settle { filter.supportFragmentManager.findFragmentById(id("containerLayout"))?.view != null }
        val form = (filter.supportFragmentManager.findFragmentById(id("containerLayout")) as CameraFilterFragment).binding
        form.dropdownInput.setText("ware")
        form.saveButton.performClick()
        assertTrue(filter.isFinishing)
        main.pause().resume() // back on the list
        settle { !shows(activity, "Entrance") && shows(activity, "Warehouse") }
        assertFalse(shows(activity, "Parking"))
        assertEquals("Filtered: 1 of 3", title(activity))
    }

    @Test
    fun tapping_a_camera_opens_it() {
        val activity = signedIn()
        tap(list(activity).findViewHolderForAdapterPosition(1)!!.itemView)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(CameraActivity::class.java.name, intent.component!!.className)
        assertEquals("camera-2", (intent.getSerializableExtra("device") as Device).deviceId)
    }

    @Test
    fun sign_up_creates_the_user_and_prefills_the_login() {
        val activity = start()
        click(activity, "btnToRegister") { fragment(activity) is SignupFragment && fragment(activity).view != null }
        val form = DataBindingUtil.getBinding<InputFormBinding>(fragment(activity).requireView())!!
        form.secondInput.setText("new@example.com")
        form.thirdInput.setText("password9")
        form.firstInput.setText("password9")
        form.rememberCheckBox.isChecked = true
        form.submitButton.performClick()
        settle { server.user("new@example.com") != null && latestDialog()?.isShowing == true }
        assertEquals("password9", server.user("new@example.com")!!.password)
        latestDialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle { fragment(activity) is LoginFragment }
        assertEquals("new@example.com", activity.findViewById<TextView>(id("loginEmail")).text.toString())
    }

    @Test
    fun forgotten_password_link_sends_the_reset_request() {
        val activity = start()
        click(activity, "btnToLogin") { activity.findViewById<View>(id("loginEmail")) != null }
        activity.findViewById<TextView>(id("loginEmail")).text = MAIL
        (fragment(activity) as LoginFragment).binding.linkToPasswordForgotten.performClick()
        settle { activity.findViewById<View>(id("edtPasswordForgottenEmail")) != null }
        assertEquals(MAIL, activity.findViewById<TextView>(id("edtPasswordForgottenEmail")).text.toString())
        click(activity, "btnResetPassword") { latestDialog()?.isShowing == true }
        assertEquals(activity.getString(R.string.password_forgotten_has_sent_reset_mail_message), dialogMessage())
    }

    @Test
    fun wrong_password_shows_the_login_failure_dialog() {
        val activity = start()
        login(activity, MAIL, "wrong-password") { latestDialog()?.isShowing == true }
        assertEquals(activity.getString(R.string.alert_message_login_failure), dialogMessage())
        assertTrue(server.tokensOf(MAIL).isEmpty())
    }

    @Test
    fun login_after_logout_is_prefilled_with_the_last_email() {
        val activity = signedIn()
        click(activity, "menu_user_settings") { fragment(activity) is PreferenceFragmentCompat }
        val settings = fragment(activity) as PreferenceFragmentCompat
        settings.onPreferenceTreeClick(settings.findPreference("logout")!!)
        settle { latestDialog()?.isShowing == true }
        latestDialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle { activity.findViewById<View>(id("btnToLogin"))?.isShown == true }
        click(activity, "btnToLogin") { activity.findViewById<TextView>(id("loginEmail"))?.text?.isNotEmpty() == true }
        assertEquals(MAIL, activity.findViewById<TextView>(id("loginEmail")).text.toString())
    }

    @Test
    fun user_without_cameras_gets_an_empty_list() {
        server.addUser("empty@example.com", PASSWORD)
        val activity = start()
        login(activity, "empty@example.com", PASSWORD) { activity.supportActionBar?.title == "All cameras (0)" }
        assertEquals("All cameras (0)", title(activity))
        assertEquals(0, list(activity).adapter!!.itemCount)
    }

    @Test
    fun revoked_session_on_refresh_shows_the_invalid_token_dialog() {
        val activity = signedIn()
        server.tokensOf(MAIL).forEach { it.revoked = true }
        pullToRefresh(activity)
        settle { activity.supportFragmentManager.findFragmentByTag(InvalidTokenDialogFragment.TAG) != null }
        assertNotNull(activity.supportFragmentManager.findFragmentByTag(InvalidTokenDialogFragment.TAG))
    }
}
