package com.pelvavio.safieviewer.screen

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.pelvavio.safieviewer.AppTestBase
import com.pelvavio.safieviewer.screen.movie_clip.movie_clip_list.MovieClipListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest : AppTestBase() {

    @Test
    fun logged_out_start_shows_the_top_screen_and_signing_in_lists_the_cameras() {
        val activity = launch()
        assertTrue(activity is MainActivity)
        // Before sign-in the navigation must be GONE, which is stricter than merely not shown.
        assertEquals(View.GONE, activity.findViewById<View>(id("navigationMain")).visibility)
        assertTrue(activity.findViewById<View>(id("btnToLogin")).isShown)

        signIn(activity)

        assertEquals(View.VISIBLE, activity.findViewById<View>(id("navigationMain")).visibility)
        // Each camera name is passed as the assertion message, so a failure names the camera that
        // is missing.
        listOf("Entrance", "Warehouse", "Parking").forEach { assertTrue(it, shows(activity, it)) }
        assertFalse(shows(activity, "Sign up"))
    }

    @Test
    fun a_rotation_keeps_the_open_tab_and_the_navigation() {
        val activity = launch() as FragmentActivity
        signIn(activity)
        tab(activity, "menu_movie_clip")

        // recreate destroys and rebuilds the activity as a configuration change does, so the open
        // tab has to survive through saved state.
        val rotated = mainScreen!!.recreate().get() as FragmentActivity
        // The recreated activity restores its fragment asynchronously, so the checks wait until
        // the fragment in layoutMain is resumed.
        settle { rotated.supportFragmentManager.findFragmentById(id("layoutMain"))?.isResumed == true }
        // what the app's other threads post meanwhile lands before the checks
        runHalfASecond()
        assertTrue(rotated.supportFragmentManager.findFragmentById(id("layoutMain")) is MovieClipListFragment)
        assertEquals(View.VISIBLE, rotated.findViewById<View>(id("navigationMain")).visibility)
    }
}
