package com.pelvavio.safieviewer.start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.network.api.ServerAddress
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.StandInServer
import java.io.File

/**
 * The start: the app under Robolectric from its manifest's application and its launcher intent,
 * against the stand-in server. Prints the texts on the first screen and saves a PNG of it to
 * target/start/<screen>.png; with -Dstart.login=true, signs in through the login screen first
 * (a system property, since the test runs in Robolectric's own class loader).
 * Run it with the command in the README.
 */
fun main(args: Array<String>) {
    val result = JUnitCore.runClasses(AppStart::class.java)
    result.failures.forEach { println(it.trace) }
    System.exit(if (result.wasSuccessful()) 0 else 1)
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class AppStart {

    @Test
    fun start() {
        val server = StandInServer().start()
        server.addUser(MAIL, PASSWORD)
        listOf("Entrance", "Warehouse", "Parking").forEachIndexed { i, name -> server.addDevice(MAIL, "camera-${i + 1}", name) }
        System.setProperty(ServerAddress.PROPERTY, server.url)
        try {
            val context = RuntimeEnvironment.getApplication()
            val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            @Suppress("UNCHECKED_CAST")
            val activityClass = Class.forName(launch.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(activityClass, launch).setup().get()
            settle()
            show(activity, "top")
            if (System.getProperty("start.login") == "true") {
                activity.findViewById<View>(id("btnToLogin")).performClick()
                settle()
                activity.findViewById<TextView>(id("loginEmail")).text = MAIL
                activity.findViewById<TextView>(id("loginPassword")).text = PASSWORD
                activity.findViewById<View>(id("btnLogin")).performClick()
                settle { texts(activity.window.decorView).any { it.contains("Entrance") } }
                show(activity, "camera_list")
            }
        } finally {
            server.shutdown()
        }
    }

    private fun id(name: String) =
        RuntimeEnvironment.getApplication().resources
            .getIdentifier(name, "id", "com.primeapp.cloudcamera")

    /** Runs the main looper while the app works on other threads, until [done] or 10 s. */
    private fun settle(done: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(100)
        } while (System.currentTimeMillis() < end)
    }

    private fun show(activity: Activity, screen: String) {
        val root = activity.window.decorView
        println("== $screen")
        texts(root).forEach { println(it) }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start/$screen.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved ${file.absolutePath}")
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    companion object {
        const val MAIL = "user@example.com"
        const val PASSWORD = "password1"
    }
}
