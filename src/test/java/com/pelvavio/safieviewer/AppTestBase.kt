package com.pelvavio.safieviewer

import android.app.Activity
import android.app.Service
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.network.api.ServerAddress
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FcmBroadcastProcessor
import com.google.firebase.messaging.ServiceStarter
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/**
 * The app as a person starts it: the stand-in server seeded with a user and three cameras, the
 * app pointed at it, MainActivity from the launcher intent. Subclasses run under Robolectric.
 */
abstract class AppTestBase {
    lateinit var server: StandInServer

    @Before
    fun startServer() {
        server = StandInServer().start()
        server.addUser(MAIL, PASSWORD)
        listOf("Entrance", "Warehouse", "Parking").forEachIndexed { i, name -> server.addDevice(MAIL, "camera-${i + 1}", name) }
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
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS).providers
            ?.forEach { context.contentResolver.acquireContentProviderClient(it.authority)?.close() }
    }

    @After
    fun stopServer() {
        server.shutdown()
        // what the app's other threads still post to the main thread lands in this test, not in
        // the next one's start
        repeat(10) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        System.clearProperty(ServerAddress.PROPERTY)
    }

    fun launch(): Activity {
        val context = RuntimeEnvironment.getApplication()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(activityClass, intent).setup().get().also { activity ->
            settle { (activity.findViewById<ViewGroup>(id("layoutMain"))?.childCount ?: 0) > 0 }
        }
    }

    /** Signs in through the top and login screens, as the seeded user. */
    fun signIn(activity: Activity) {
        click(activity, "btnToLogin") { activity.findViewById<View>(id("loginEmail")) != null }
        activity.findViewById<TextView>(id("loginEmail")).text = MAIL
        activity.findViewById<TextView>(id("loginPassword")).text = PASSWORD
        click(activity, "btnLogin") { shows(activity, "Entrance") }
    }

    fun click(activity: Activity, idName: String, until: () -> Boolean = { false }) {
        activity.findViewById<View>(id(idName)).performClick()
        settle(until)
    }

    fun id(name: String) = RuntimeEnvironment.getApplication().resources.getIdentifier(name, "id", "com.primeapp.cloudcamera")

    /** Runs the main looper while the app works on other threads, until [done] or 10 s. */
    fun settle(done: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        } while (System.currentTimeMillis() < end)
    }

    fun shows(activity: Activity, text: String) = texts(activity.window.decorView).any { it.contains(text) }

    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    // Background (services and jobs): what the system does with the services the app starts.

    @Suppress("UNCHECKED_CAST")
    fun serviceClass(name: String) = Class.forName(name) as Class<Service>

    /** Runs the services the app has started, and those they start, until none is left. */
    fun runStartedServices(done: () -> Boolean = { false }) {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        settle {
            while (true) {
                val intent = app.nextStartedService ?: break
                Robolectric.buildService(serviceClass(intent.component!!.className), intent).create().startCommand(0, 1)
            }
            done()
        }
    }

    companion object {
        const val MAIL = "user@example.com"
        const val PASSWORD = "password1"
    }
}
