/*
 * Base for Robolectric tests that drive the whole app. Before each test a local server is started
 * and seeded, and its URL is set as a system property; Firebase statics are reset and content
 * providers are created. launch, signIn, openCamera and openDeviceSettings build on one another.
 * Each ends with settle, which alternates idling the main looper with short sleeps until a
 * condition holds. Other helpers read or tap the view tree, press dialogs, supply the video
 * surface, set up Bluetooth LE and run started services as the system would.
 */
package com.pelvavio.safieviewer

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.IntentService
import android.app.Service
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.ComponentName
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.network.api.ServerAddress
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FcmBroadcastProcessor
import com.google.firebase.messaging.ServiceStarter
import com.pelvavio.safieviewer.screen.camera.CameraActivity
import com.pelvavio.safieviewer.screen.camera.CameraFragment
import com.pelvavio.safieviewer.screen.camera.device_settings.DeviceSettingsFragment
import com.pelvavio.safieviewer.screen.setup_camera.ble.BleService
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import stubs.server.StandInServer

/**
 * The app as a person starts it: the stand-in server seeded with a user and three cameras, the
 * app pointed at it, MainActivity from the launcher intent. Subclasses run under Robolectric.
 */
abstract class AppTestBase {
    /**
     * Made anew for every test in startServer and shut down in stopServer.
     */
    lateinit var server: StandInServer

    @Before
    fun startServer() {
        server = StandInServer().start()
        server.addUser(MAIL, PASSWORD)
        // The cameras get ids camera-1, camera-2 and camera-3 from i + 1; streams() defaults to
        // camera-1, and signIn waits for the name Entrance.
        listOf("Entrance", "Warehouse", "Parking").forEachIndexed { i, name -> server.addDevice(MAIL, "camera-${i + 1}", name) }
        // stopServer clears this again, so it does not carry over to later tests in the same JVM.
        System.setProperty(ServerAddress.PROPERTY, server.url)
    }

    /**
     * What the system does before the app's components run: the phone has its ANDROID_ID, the
     * manifest's content providers (Firebase's init provider among them) are created. Firebase
     * keeps its apps and the intents queued for the messaging service in static fields: each test
     * starts without the last one's.
     */
    @Before
    fun installProviders() {
        FirebaseApp.clearInstancesForTest()
        FcmBroadcastProcessor.reset()
        ServiceStarter.setForTesting(null)
        val context = RuntimeEnvironment.getApplication()
        // Written before the providers are created, so code that reads ANDROID_ID while starting
        // up finds a value.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // Acquiring a client for each authority makes Robolectric create that provider and run its
        // onCreate; the client is closed at once, since only the creation matters.
        context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS).providers
            ?.forEach { context.contentResolver.acquireContentProviderClient(it.authority)?.close() }
    }

    @After
    fun stopServer() {
        server.shutdown()
        // what the app's other threads still post to the main thread lands in this test, not in
        // the next one's start
        runHalfASecond()
        // Cleared only after the drain, so work still running during runHalfASecond sees the same
        // server address.
        System.clearProperty(ServerAddress.PROPERTY)
    }

    /** Lets the app's other threads work for half a second, running what they post to the main thread. */
    fun runHalfASecond() = repeat(10) {
        // Ten rounds of a 50 ms sleep followed by a main-looper idle, so at least 500 ms pass.
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The launcher's screen [launch] started last. */
    var mainScreen: ActivityController<Activity>? = null

    /**
     * Builds whatever activity the launcher intent names and takes it through setup to a resumed,
     * visible state. It then waits until layoutMain has at least one child; if layoutMain does not
     * exist, the count is 0 and settle gives up after 10 s without failing.
     */
    fun launch(): Activity {
        val context = RuntimeEnvironment.getApplication()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(activityClass, intent).setup().also { mainScreen = it }.get().also { activity ->
            settle { (activity.findViewById<ViewGroup>(id("layoutMain"))?.childCount ?: 0) > 0 }
        }
    }

    /** Signs in through the top and login screens, as the seeded user. */
    fun signIn(activity: Activity) {
        // Waits for the email field to exist before filling it. The texts are set directly, so no
        // key or input method events happen.
        click(activity, "btnToLogin") { activity.findViewById<View>(id("loginEmail")) != null }
        activity.findViewById<TextView>(id("loginEmail")).text = MAIL
        activity.findViewById<TextView>(id("loginPassword")).text = PASSWORD
        // Sign-in counts as done once the first seeded camera's name is shown anywhere on screen.
        click(activity, "btnLogin") { shows(activity, "Entrance") }
    }

    /**
     * findViewById gives null for an id that is not in the view tree, and performClick then throws
     * NullPointerException.
     */
    fun click(activity: Activity, idName: String, until: () -> Boolean) {
        activity.findViewById<View>(id(idName)).performClick()
        settle(until)
    }

    /**
     * Looks the name up in the fixed package com.primeapp.cloudcamera; an unknown name gives 0.
     */
    fun id(name: String) = RuntimeEnvironment.getApplication().resources.getIdentifier(name, "id", "com.primeapp.cloudcamera")

    /** Runs the main looper while the app works on other threads, until [done] or 10 s. */
    fun settle(done: () -> Boolean) {
        // The deadline is wall-clock time and done is checked once before each sleep. When the
        // time runs out settle simply returns, so a caller that must fail has to assert
        // afterwards.
        val end = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        } while (System.currentTimeMillis() < end)
    }

    /**
     * Matches substrings of visible texts, so "Entrance" also matches a view reading "Entrance
     * camera".
     */
    fun shows(activity: Activity, text: String) = texts(activity.window.decorView).any { it.contains(text) }

    fun texts(view: View): List<String> = when {
        // isShown is false when this view or any ancestor is not VISIBLE, or when the view is not
        // attached to a window, so hidden subtrees add nothing.
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        // Buttons are TextViews too, so their labels count; blank texts are dropped.
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    /** A finger's tap through the window at the middle of where [view] is drawn. */
    fun tapAt(activity: Activity, view: View) {
        // Adding half the size to the window position gives the centre: a 100×40 view at (20, 300)
        // is tapped at (70, 320). Both events go through the decor view, so normal touch dispatch
        // finds the target.
        val xy = IntArray(2).also { view.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, it, xy[0] + view.width / 2f, xy[1] + view.height / 2f, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * How many pixels of the window [view] changes by more than a quarter of a colour channel, the
     * window drawn as the screen shows it, with and without the view: none while other views cover
     * it or it is drawn in the colour under it.
     */
    fun visiblePixels(view: View): Int {
        val root = view.rootView
        // Draws the whole root into a new ARGB_8888 bitmap of its size. The root must already be
        // laid out, since a width or height of 0 makes createBitmap throw.
        fun drawn() = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        val shown = drawn()
        val visibility = view.visibility
        // INVISIBLE keeps the view's space, so no other view moves between the two drawings; the
        // earlier visibility is restored right after.
        view.visibility = View.INVISIBLE
        val hidden = drawn()
        view.visibility = visibility
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        // Counts only pixels inside the view's own rectangle. A pixel counts when red, green or
        // blue differs by more than 64: 200 against 120 counts (80), but 200 against 150 does not
        // (50). A view reaching past the root's bounds makes getPixel throw.
        return (0 until view.width).sumOf { x ->
            (0 until view.height).count { y ->
                val a = shown.getPixel(at[0] + x, at[1] + y)
                val b = hidden.getPixel(at[0] + x, at[1] + y)
                listOf(Color::red, Color::green, Color::blue).any { Math.abs(it(a) - it(b)) > 64 }
            }
        }
    }

    /** [view] and every view under it. */
    fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    // Dialogs

    /** The dialog on top, while one shows. */
    fun dialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }

    /** Whether a dialog on screen (the top one or one under it) shows [text]. */
    fun dialogShows(text: String) =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.any { d -> texts(d.window!!.decorView).any { it.contains(text) } }

    /** Presses a button of the dialog on top, then runs the app until [until]. */
    fun press(which: Int = DialogInterface.BUTTON_POSITIVE, until: () -> Boolean) {
        // Only AndroidX and framework AlertDialogs are pressed. getButton gives null for a button
        // the dialog does not have, and performClick then throws.
        when (val dialog = dialog()) {
            is androidx.appcompat.app.AlertDialog -> dialog.getButton(which).performClick()
            is android.app.AlertDialog -> dialog.getButton(which).performClick()
            else -> throw AssertionError("no dialog with buttons")
        }
        settle(until)
    }

    // Camera screen

    /** The camera screen [openCamera] opened last. */
    var cameraScreen: ActivityController<CameraActivity>? = null

    /**
     * Signs in (unless still signed in), taps the camera at [index] in the list and follows to its
     * CameraActivity.
     */
    fun openCamera(index: Int = 0): CameraActivity {
        // Launches a new main screen on every call, and signs in only when that screen shows
        // btnToLogin.
        val main = launch()
        if (main.findViewById<View>(id("btnToLogin")) != null) signIn(main)
        // The first RecyclerView found anywhere in the window is taken as the camera list.
        val list = views(main.window.decorView).filterIsInstance<RecyclerView>().first()
        // Waits until the row at index has been laid out.
        settle { list.findViewHolderForAdapterPosition(index) != null }
        // a row takes taps through a gesture detector: down, up, then past the double-tap wait
        val row = list.findViewHolderForAdapterPosition(index)!!.itemView
        val time = SystemClock.uptimeMillis()
        // DOWN and UP are 50 ms apart at (5, 5) inside the row. The 400 ms of looper time that
        // follows is longer than the platform's usual 300 ms double-tap timeout, so the single-tap
        // callback runs.
        row.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        row.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        // Robolectric records started activities without launching them, so the intent is taken,
        // checked to name CameraActivity, and used to build that activity by hand.
        settle { shadowOf(main).peekNextStartedActivity() != null }
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(CameraActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(CameraActivity::class.java, intent).setup().also { cameraScreen = it }.get()
    }

    /**
     * The cast throws when no fragment has CameraFragment.TAG or the fragment found is of another
     * type.
     */
    fun cameraFragment(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentByTag(CameraFragment.TAG) as CameraFragment

    /**
     * Robolectric gives the video view no surface: announces it as the display would; the camera
     * screen then hands the player its stream.
     */
    fun showVideo(activity: FragmentActivity): CameraFragment = cameraFragment(activity).also {
        val texture = it.binding.textureView
        // Calls the view's own listener with a new SurfaceTexture and the view's current size; !!
        // throws if the screen has not set a listener yet.
        texture.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), texture.width, texture.height)
    }

    /** Opens the camera at [index], lets its player start and picks "device settings" in its menu. */
    fun openDeviceSettings(index: Int = 0): FragmentActivity {
        val activity = openCamera(index)
        // the menu waits until the player started
        val video = showVideo(activity)
        // Waits up to 10 s for guardOn to turn false before the menu click.
        settle { !video.guardOn }
        // clickMenuItem goes through the activity's options-menu handling, as a tap on the menu
        // item would.
        shadowOf(activity).clickMenuItem(id("menu_device_settings"))
        settle { fragment<DeviceSettingsFragment>(activity)?.isResumed == true }
        return activity
    }

    /** The first fragment of type [T] in the activity's fragment manager. */
    inline fun <reified T : Fragment> fragment(activity: FragmentActivity): T? =
        activity.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    /** Opens the bottom navigation's tab [item] and returns its fragment, once resumed. */
    fun tab(activity: FragmentActivity, item: String): Fragment {
        // Setting selectedItemId acts like a tap on that item, so the navigation listener runs.
        activity.findViewById<BottomNavigationView>(id("navigationMain")).selectedItemId = id(item)
        settle { activity.supportFragmentManager.findFragmentById(id("layoutMain"))?.isResumed == true }
        // !! throws when layoutMain still holds no fragment after the 10 s wait.
        return activity.supportFragmentManager.findFragmentById(id("layoutMain"))!!
    }

    /** The streams the camera was asked for, in order. */
    fun streams(deviceId: String = "camera-1") = synchronized(server.state) { server.device(deviceId)!!.streamRequests.toList() }

    // Bluetooth

    val bluetoothAdapter: BluetoothAdapter get() = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager::class.java).adapter

    /** The phone: Bluetooth LE on, location on and allowed; the system runs BleService for the binding. */
    fun bluetoothPhone(): BleService {
        val app = RuntimeEnvironment.getApplication()
        val location = shadowOf(app.getSystemService(LocationManager::class.java))
        // Each of these settings goes through a Robolectric shadow: the BLE feature, an enabled
        // adapter, location with GPS on, and fine location granted.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(bluetoothAdapter).setEnabled(true)
        location.setLocationEnabled(true)
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        return bindBleService()
    }

    /** The system runs a new BleService for the next binding. */
    fun bindBleService(): BleService {
        val app = RuntimeEnvironment.getApplication()
        // The service is created directly. Its onBind(null) binder is then registered, so
        // bindService for this component connects to this instance.
        val service = Robolectric.buildService(BleService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, BleService::class.java), service.onBind(null))
        return service
    }

    // Background (services and jobs): what the system does with the services the app starts.

    /**
     * Runs what the launch started in the background (a first launch renews the push token) until
     * the new token is stored, as the phone does before a person signs in.
     */
    fun runLaunchServices() = runStartedServices {
        // Done once the SharedPreferences file "AppSettings" holds a non-empty "fcmAccessToken";
        // with the default, a missing key counts as not done.
        RuntimeEnvironment.getApplication().getSharedPreferences("AppSettings", 0).getString("fcmAccessToken", "")!!.isNotEmpty()
    }

    /**
     * Class.forName throws ClassNotFoundException for an unknown name; the cast to Service is not
     * checked.
     */
    @Suppress("UNCHECKED_CAST")
    fun serviceClass(name: String) = Class.forName(name) as Class<Service>

    /**
     * Runs the services the app has started, and those they start, until none is left. An
     * IntentService's work ends before the next service starts (on a phone, what it starts waits
     * on the network meanwhile).
     */
    fun runStartedServices(done: () -> Boolean = { false }) {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Each settle round drains the queue of started service intents. It creates each service
        // and delivers one start command (flags 0, start id 1). For an IntentService it idles the
        // worker looper, read from the private field mServiceLooper, so onHandleIntent finishes
        // before the next intent is taken. Services started meanwhile join the queue. With the
        // default done, which always returns false, polling goes on for the full 10 s.
        settle {
            while (true) {
                val intent = app.nextStartedService ?: break
                val service = Robolectric.buildService(serviceClass(intent.component!!.className), intent).create().startCommand(0, 1).get()
                (service as? IntentService)?.let { shadowOf(ReflectionHelpers.getField<Looper>(it, "mServiceLooper")).idle() }
            }
            done()
        }
    }

    companion object {
        const val MAIL = "user@example.com"
        const val PASSWORD = "password1"
    }
}
