package com.pelvavio.safieviewer.screen

import android.app.Activity
import android.app.NotificationManager
import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FcmBroadcastProcessor
import com.pelvavio.safieviewer.AppTestBase
import com.pelvavio.safieviewer.data.model.Device
import com.pelvavio.safieviewer.screen.camera.CameraActivity
import com.pelvavio.safieviewer.screen.camera.CameraFragment
import com.pelvavio.safieviewer.screen.camera.CameraVoiceCallFragment
import com.pelvavio.safieviewer.service.TokenRefreshService
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** What Firebase Analytics is handed (its own SDK sends nothing here). */
@Implements(FirebaseAnalytics::class)
class AnalyticsRecorder {
    @Implementation
    fun logEvent(name: String, @Suppress("UNUSED_PARAMETER") params: Bundle?) {
        events.add(name)
    }

    companion object {
        val events: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())
    }
}

/** Background jobs: push registration, pushed events, the token refresh job, analytics. */
@RunWith(RobolectricTestRunner::class)
class BackgroundJobsTest : AppTestBase() {

    private val context get() = RuntimeEnvironment.getApplication()
    private val settings get() = context.getSharedPreferences("AppSettings", Context.MODE_PRIVATE)
    private val notifications get() = shadowOf(context.getSystemService(NotificationManager::class.java))

    private fun signedIn(): Activity = launch().also { runLaunchServices(); signIn(it) }

    /** A pushed event, as Firebase's receiver hands it on from Google Play services. */
    private fun push(deviceId: String, time: Instant?, message: String, type: String = "", until: () -> Boolean = { false }) {
        FcmBroadcastProcessor(context).process(Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(context.packageName)
            .putExtra("google.message_id", "0:" + System.nanoTime())
            .putExtra("message", message).putExtra("timestamp", time?.toString()).putExtra("deviceid", deviceId)
            .putExtra("serial", "SERIAL-$deviceId").putExtra("type", type).putExtra("camera_name", deviceId))
        runStartedServices(until)
    }

    /**
     * Taps the notification shown last and follows to the camera screen, whose video surface
     * then appears (Robolectric has none: the test announces it as the display would).
     */
    private fun tapNotification(): CameraFragment {
        notifications.allNotifications.last().contentIntent.send()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(context).nextStartedActivity).setup().get()
        settle { shadowOf(main).peekNextStartedActivity() != null }
        return showVideo(Robolectric.buildActivity(CameraActivity::class.java, shadowOf(main).nextStartedActivity).setup().get())
    }

    /** The job the app scheduled, run as the system runs it. */
    private fun runRefreshJob() {
        val job = context.getSystemService(JobScheduler::class.java).getPendingJob(1)!!
        assertEquals(TokenRefreshService::class.java.name, job.service.className)
        val service = Robolectric.buildService(TokenRefreshService::class.java).create().get()
        assertTrue(service.onStartJob(null))
        settle { shadowOf(service).isJobFinished }
    }

    @Test
    fun signing_in_registers_the_phone_for_push() {
        signedIn()
        runStartedServices { server.user(MAIL)!!.mobileDevices.isNotEmpty() && server.user(MAIL)!!.pushTokens.isNotEmpty() }
        val token = settings.getString("fcmAccessToken", "")!!
        assertTrue(token.isNotEmpty())
        assertEquals(listOf(token), server.user(MAIL)!!.pushTokens)
        assertEquals(mapOf("mobile_device_id" to "0123456789abcdef", "mobile_device_type" to "Android",
            "notification_token" to token, "notification_protocol" to "FCM"), server.user(MAIL)!!.mobileDevices.single())
    }

    @Test
    fun a_pushed_event_notifies_and_its_tap_opens_that_camera_at_its_time() {
        signedIn()
        settings.edit().putInt("notification_id", 100).commit()
        val time = Instant.now().minusSeconds(300)
        push("camera-2", time, "Motion at Warehouse") { notifications.size() == 1 && settings.getInt("notification_id", -1) != 100 }
        val notification = notifications.getNotification(100)
        assertEquals("Motion at Warehouse", shadowOf(notification).contentText)
        // the next one takes the id after the limit: 0
        assertEquals(0, settings.getInt("notification_id", -1))

        notification.contentIntent.send()
        val tap = shadowOf(context).nextStartedActivity
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, tap).setup().get()
        settle { shadowOf(main).peekNextStartedActivity() != null }
        val camera = shadowOf(main).nextStartedActivity
        assertEquals(CameraActivity::class.java.name, camera.component!!.className)
        assertEquals("camera-2", (camera.getSerializableExtra("device") as Device).deviceId)
        assertEquals(time.toEpochMilli(), camera.getLongExtra("timestamp", 0))
    }

    @Test
    fun a_pushed_event_older_than_90_s_opens_its_recording_and_a_newer_one_or_one_without_a_time_live() {
        signedIn()
        val old = Instant.now().minusSeconds(91)
        push("camera-2", old, "Motion at Warehouse") { notifications.size() == 1 }
        tapNotification()
        settle { streams("camera-2").isNotEmpty() }
        assertTrue(streams("camera-2").toString(), streams("camera-2").first().startsWith("/vod/playlist.m3u8?")
            && "timestamp=${old.toEpochMilli()}&" in streams("camera-2").first())

        push("camera-3", Instant.now().minusSeconds(30), "Motion at Parking") { notifications.size() == 2 }
        tapNotification()
        settle { streams("camera-3").isNotEmpty() }
        assertTrue(streams("camera-3").toString(), streams("camera-3").first().startsWith("/live/playlist.m3u8?"))

        push("camera-1", null, "Motion at Entrance") { notifications.size() == 3 }
        tapNotification()
        settle { streams("camera-1").isNotEmpty() }
        assertTrue(streams("camera-1").toString(), streams("camera-1").first().startsWith("/live/playlist.m3u8?"))
    }

    @Test
    fun a_pushed_voice_call_opens_the_cameras_voice_call() {
        synchronized(server.state) { server.device("camera-1")!!.capabilities.add("voicecall") }
        signedIn()
        push("camera-1", Instant.now(), "Call from Entrance", "voicecall") { notifications.size() == 1 }
        val fragment = tapNotification()
        settle { fragment.childFragmentManager.fragments.any { it is CameraVoiceCallFragment } }
        assertTrue(fragment.childFragmentManager.fragments.any { it is CameraVoiceCallFragment })
    }

    @Test
    @Config(shadows = [AnalyticsRecorder::class])
    fun the_camera_screen_hands_its_events_to_analytics() {
        signedIn()
        push("camera-1", Instant.now().minusSeconds(300), "Motion at Entrance") { notifications.size() == 1 }
        val fragment = tapNotification()
        settle { fragment.binding.screenshotButton!!.isEnabled }
        fragment.binding.screenshotButton!!.performClick()
        settle { "menu_screen_capture" in AnalyticsRecorder.events }
        assertTrue("menu_screen_capture" in AnalyticsRecorder.events)
    }

    @Test
    fun no_push_is_shown_while_logged_out() {
        launch()
        push("camera-1", Instant.now(), "Motion at Entrance") { notifications.size() > 0 }
        assertEquals(0, notifications.size())
        assertEquals(0, settings.getInt("notification_id", 0))
    }

    @Test
    fun the_refresh_job_skips_while_the_token_is_not_near_expiry() {
        signedIn()
        val before = server.tokensOf(MAIL).single().accessToken
        runRefreshJob()
        assertEquals(before, server.tokensOf(MAIL).single().accessToken)
    }

    @Test
    fun the_refresh_job_refreshes_a_token_in_its_last_12_hours() {
        server.setTokenLifetime(6 * 3600)
        signedIn()
        val before = server.tokensOf(MAIL).single().accessToken
        runRefreshJob()
        val after = server.tokensOf(MAIL).single().accessToken
        assertNotEquals(before, after)
        // the app goes on with the new token
        assertTrue(server.tokensOf(MAIL).single().refreshToken.isNotEmpty())
    }
}
