package com.pelvavio.safieviewer.screen

import android.view.View
import com.pelvavio.safieviewer.AppTestBase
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
        assertEquals(View.GONE, activity.findViewById<View>(id("navigationMain")).visibility)
        assertTrue(activity.findViewById<View>(id("btnToLogin")).isShown)

        signIn(activity)

        assertEquals(View.VISIBLE, activity.findViewById<View>(id("navigationMain")).visibility)
        listOf("Entrance", "Warehouse", "Parking").forEach { assertTrue(it, shows(activity, it)) }
        assertFalse(shows(activity, "Sign up"))
    }
}
