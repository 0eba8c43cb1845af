/*
 * main drives the test class through JUnitCore so it runs as a plain program. The test captures
 * the launched screen. Only with the property set does it sign in, wait for the progress view to
 * go and capture the camera list.
 */
package com.pelvavio.safieviewer.start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import com.pelvavio.safieviewer.AppTestBase
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start: the app under Robolectric from its manifest's application and its launcher intent,
 * against the stand-in server. Prints the texts on the first screen and saves a PNG of it to
 * target/start/<screen>.png; with -Dstart.login=true, signs in through the login screen first
 * (a system property, since the test runs in Robolectric's own class loader).
 * Run it with the command in the README.
 */
fun main() {
    val result = JUnitCore.runClasses(AppStart::class.java)
    result.failures.forEach { println(it.trace) }
    // Exit code 0 only when every test passed, after each failure's trace is printed.
    System.exit(if (result.wasSuccessful()) 0 else 1)
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class AppStart : AppTestBase() {

    @Test
    fun start() {
        val activity = launch()
        show(activity, "top")
        if (System.getProperty("start.login") == "true") {
            signIn(activity)
            // A missing view counts as settled: findViewById gives null, and null is not true.
            settle { activity.findViewById<android.view.View>(id("image_progress"))?.isShown != true } // thumbnails loaded
            show(activity, "camera_list")
        }
    }

    private fun show(activity: Activity, screen: String) {
        val root = activity.window.decorView
        println("== $screen")
        texts(root).forEach { println(it) }
        // createBitmap throws on a zero width or height, so the decor view must already be laid
        // out.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start/$screen.png")
        file.parentFile.mkdirs()
        // PNG ignores the quality 100; use closes the stream even if compress throws.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved ${file.absolutePath}")
    }
}
