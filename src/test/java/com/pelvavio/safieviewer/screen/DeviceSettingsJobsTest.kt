/*
 * Robolectric tests that drive the device settings screen opened from the camera screen. Each test
 * seeds the base class's server records first, then checks both what the screen shows and what
 * reached that server. Most tests start from openDeviceSettings; the camera settings tests go one
 * level deeper through cameraSettings, which waits for the sub-screen's isLoaded flag before its
 * binding is used. sharedCamera reorders the signed-in user's devices so the shared camera is the
 * one opened, while rename and dragSeekBar wrap a dialog entry and a slider gesture as reusable
 * steps. The assertions rely on the default device, camera-1, being named Entrance and running
 * firmware 1.0.0.
 */
package com.pelvavio.safieviewer.screen

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.button.MaterialButtonToggleGroup
import com.pelvavio.safieviewer.AppTestBase
import com.pelvavio.safieviewer.screen.camera.device_settings.camera_settings.DeviceSettingsCameraFragment
import com.primeapp.cloudcamera.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Device settings (information, name, firmware, plan, camera settings…) from the camera screen's settings menu. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeviceSettingsJobsTest : AppTestBase() {

    /** Device settings, then its camera settings row, until the camera's settings are shown. */
    private fun cameraSettings(): Pair<FragmentActivity, DeviceSettingsCameraFragment> {
        val activity = openDeviceSettings()
        // Waiting on isLoaded, rather than on the fragment merely being present, keeps tests from
        // reading binding rows before the camera's settings have arrived. The non-null assertion
        // below relies on that wait having ended with the fragment present.
        click(activity, "cameraSetting") { fragment<DeviceSettingsCameraFragment>(activity)?.isLoaded == true }
        return activity to fragment<DeviceSettingsCameraFragment>(activity)!!
    }

    /** A camera of another owner shared with the signed-in user, first in his list. */
    private fun sharedCamera(permissions: List<String>) {
        // The owner needs an account of its own so the device can be registered under it and then
        // shared.
        server.addUser("owner@example.com", "password2")
        server.addDevice("owner@example.com", "camera-9", "Shop")
        server.share("camera-9", MAIL, permissions)
        // Index 0 puts the shared camera ahead of camera-1 in the signed-in user's order. The
        // settings opened next are therefore those of the shared camera, whose name Shop is what
        // the tests then see.
        server.user(MAIL)!!.deviceOrder.add(0, "camera-9")
    }

    private fun rename(activity: FragmentActivity, name: String) {
        // Only opens the name dialog and types into its edtText field. Confirming is left to the
        // caller, so a test can follow up on both an accepted and a refused name.
        click(activity, "deviceName") { dialog()?.findViewById<EditText>(id("edtText")) != null }
        dialog()!!.findViewById<EditText>(id("edtText")).setText(name)
    }

    /** A finger on the seek bar's thumb in [row], moved to [fraction] of the row's track, then lifted. */
    private fun dragSeekBar(row: View, fraction: Float) {
        val bar = row.findViewById<SeekBar>(id("inner_seekbar"))
        // Maps a fraction of a track to an x position inside the horizontal padding: with
        // paddingLeft and paddingRight of 16 and a width of 400, 0.75 gives 16 + 0.75 × 368 = 292.
        val track = { width: Int, f: Float -> bar.paddingLeft + f * (width - bar.paddingLeft - bar.paddingRight) }
        // Vertical middle of the bar, kept the same for all three events so the gesture is a
        // purely horizontal drag.
        val y = bar.top + bar.height / 2f
        val time = SystemClock.uptimeMillis()
        // The press starts at the thumb's current spot, taken from progress out of 100 and shifted
        // by bar.left because the events are dispatched to the row, not the bar. Move and lift
        // then land at the target fraction. All three share one down time and are spaced 50 ms
        // apart by their index.
        listOf(MotionEvent.ACTION_DOWN to bar.left + track(bar.width, bar.progress / 100f), MotionEvent.ACTION_MOVE to track(row.width, fraction), MotionEvent.ACTION_UP to track(row.width, fraction))
            .forEachIndexed { i, (action, x) -> row.dispatchTouchEvent(MotionEvent.obtain(time, time + 50L * i, action, x, y, 0)) }
    }

    @Test
    fun deviceInformationShowsOwnerModelSerialFirmwareAndBattery() {
        // battery, Bluetooth and GPS rows belong to the POCKET2 model only
        server.device("camera-1")!!.modelId = "POCKET2"
        // A battery remain of 35.0 is expected on screen as the text 35% Charging.
        server.device("camera-1")!!.resource.getValue("battery")["remain"] = 35.0
        val activity = openDeviceSettings()
        // The battery text is waited for first, so the expected values below are checked only once
        // that reading is on screen.
        settle { shows(activity, "35% Charging") }
        // Owner account, model label, serial, firmware, name and battery must all be visible; each
        // value doubles as its own failure message.
        listOf(MAIL, "Stand-in camera POCKET2", "camera-1", "1.0.0", "Entrance", "35% Charging").forEach { assertTrue(it, shows(activity, it)) }
        assertTrue(activity.findViewById<View>(id("gps")).isShown)
    }

    @Test
    fun renameSendsTheNewNameToTheServer() {
        val activity = openDeviceSettings()
        rename(activity, "Front door")
        // The new name must reach the device record before the camera-settings message and the
        // updated name on screen are checked.
        press { server.device("camera-1")!!.name == "Front door" }
        assertEquals("Front door", server.device("camera-1")!!.name)
        settle { dialogShows(activity.getString(R.string.alert_message_camera_settings)) }
        assertTrue(dialogShows(activity.getString(R.string.alert_message_camera_settings)))
        assertTrue(shows(activity, "Front door"))
    }

    @Test
    fun aNameOfMoreThan32CharactersIsRefused() {
        val activity = openDeviceSettings()
        // 33 characters is one over the limit: the too-long dialog shows and the server keeps
        // Entrance.
        rename(activity, "x".repeat(33))
        press { dialogShows(activity.getString(R.string.device_name_change_error_too_long)) }
        assertTrue(dialogShows(activity.getString(R.string.device_name_change_error_too_long)))
        assertEquals("Entrance", server.device("camera-1")!!.name)
        // Exactly 32 characters is the longest accepted name, and it is sent to the server.
        rename(activity, "y".repeat(32))
        press { server.device("camera-1")!!.name == "y".repeat(32) }
        assertEquals("y".repeat(32), server.device("camera-1")!!.name)
    }

    @Test
    fun firmwareUpdateStartsOnTheServerAndReturnsToTheList() {
        // A firmware target differing from the current 1.0.0 is what brings up the update button
        // in the firmware row, hence the wait for it to be shown.
        server.device("camera-1")!!.firmwareTarget = "1.1.0"
        val activity = openDeviceSettings()
        val button = activity.findViewById<View>(id("deviceFirmware")).findViewById<View>(id("inner_button"))
        settle { button.isShown }
        button.performClick()
        settle { dialogShows(activity.getString(R.string.camera_footer_device_info_firmware_update_description)) }
        // After the update description dialog, the server's version must become the target before
        // the begun message and the move to MainActivity are checked.
        press { server.device("camera-1")!!.firmwareVersion == "1.1.0" }
        assertEquals("1.1.0", server.device("camera-1")!!.firmwareVersion)
        settle { dialogShows(activity.getString(R.string.camera_footer_device_info_firmware_update_begun)) }
        // peekNextStartedActivity looks at the started intent without consuming it;
        // nextStartedActivity then takes it for the class check.
        press { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun contractPlanListsTheCamerasSubscription() {
        val activity = openDeviceSettings()
        click(activity, "deviceContractPlan") { shows(activity, "Cloud recording 7 days") }
        assertTrue(shows(activity, "Cloud recording 7 days"))
    }

    @Test
    fun contractPlanOfACameraSharedWithTheContractRight() {
        // Shared with view_contract, the plan row stays reachable even though the camera belongs
        // to another user.
        sharedCamera(listOf("view", "timeline", "view_contract"))
        val activity = openDeviceSettings()
        click(activity, "deviceContractPlan") { shows(activity, "Cloud recording 7 days") }
        assertTrue(shows(activity, "Cloud recording 7 days"))
    }

    @Test
    fun aCameraSharedWithoutSettingAndContractRightsHidesThem() {
        // Without the setting and contract permissions, the plan row is gone, the name and camera
        // settings rows ignore taps, and the firmware button is hidden.
        sharedCamera(listOf("view", "timeline"))
        val activity = openDeviceSettings()
        assertTrue(shows(activity, "Shop"))
        assertEquals(View.GONE, activity.findViewById<View>(id("deviceContractPlan")).visibility)
        assertFalse(activity.findViewById<View>(id("deviceName")).hasOnClickListeners())
        assertFalse(activity.findViewById<View>(id("cameraSetting")).hasOnClickListeners())
        assertFalse(activity.findViewById<View>(id("deviceFirmware")).findViewById<View>(id("inner_button")).isShown)
    }

    @Test
    fun cameraSettingsChangeTheSettingAndTheConfiguration() {
        val (_, settings) = cameraSettings()
        // Five controls change in one pass: the status light goes from on to off, wide dynamic
        // range from off to on, sensitivity to High, the speaker to 75%, and the streaming mode
        // below.
        settings.binding.statusLight.root.findViewById<Switch>(id("inner_switch")).performClick()
        settings.binding.wideDynamicRange.root.findViewById<Switch>(id("inner_switch")).performClick()
        // The High choice is found by its text among all views in the sensitivity row.
        views(settings.binding.sensitivity.root).filterIsInstance<TextView>().first { it.text == "High" }.performClick()
        dragSeekBar(settings.binding.speakerLevel.root, 0.75f)
        // the two-choice row: a second tap on the chosen one keeps it
        val webrtc = settings.binding.liveStreamingMode.root.findViewById<View>(id("toggle_last"))
        repeat(2) { webrtc.performClick() }
        val camera = server.device("camera-1")!!
        // Waits until every change is on the server. Light, sensitivity and volume land in the
        // device's setting map; wdr and streaming mode land in its configuration map.
        settle { camera.setting["is_light_on"] == false && camera.configuration["wdr"] == true && camera.setting["motion_sensitivity"] == "high" && camera.setting["speaker_volume"] == 75 && camera.configuration["streaming_mode"] == "webrtc" }
        // toggle_last must still be the only checked button after the repeated tap.
        assertEquals(listOf(id("toggle_last")), settings.binding.liveStreamingMode.root.findViewById<MaterialButtonToggleGroup>(id("inner_group")).checkedButtonIds)
        assertEquals("webrtc", camera.configuration["streaming_mode"])
        assertEquals("high", camera.setting["motion_sensitivity"])
        // Exactly one sensitivity choice stays checked, so choosing High replaced the earlier one
        // rather than adding to it.
        assertEquals(1, settings.binding.sensitivity.root.findViewById<MaterialButtonToggleGroup>(id("inner_group")).checkedButtonIds.size)
        assertEquals(75, camera.setting["speaker_volume"])
        // The time display row only shows its label here; nothing is changed in it.
        assertTrue(texts(settings.binding.timeDisplay.root).contains("Date and time"))
        assertEquals(false, camera.setting["is_light_on"])
        assertEquals(true, camera.configuration["wdr"])
        assertFalse(settings.binding.statusLight.root.findViewById<Switch>(id("inner_switch")).isChecked)
    }

    @Test
    fun dewarpModeIsSentAsConfiguration() {
        // The dewarp row needs the dewarp capability; fisheye is the starting mode, shown in that
        // row before anything is chosen.
        server.device("camera-1")!!.capabilities.add("dewarp")
        server.device("camera-1")!!.configuration["dewarp_mode"] = "fisheye"
        val (activity, settings) = cameraSettings()
        val button = settings.binding.dewarpMode.root.findViewById<View>(id("inner_button"))
        assertTrue(shows(activity, activity.getString(R.string.camera_setting_dewarp_fisheye)))
        button.performClick()
        // The button opens a list of modes, and dewarp_panorama can be clicked only once that list
        // is shown.
        settle { activity.findViewById<View>(id("dewarp_panorama"))?.isShown == true }
        activity.findViewById<View>(id("dewarp_panorama")).performClick()
        settle { server.device("camera-1")!!.configuration["dewarp_mode"] == "panorama" }
        assertEquals("panorama", server.device("camera-1")!!.configuration["dewarp_mode"])
        // After sending, the panorama entry is the checked one.
        assertTrue(activity.findViewById<android.widget.CheckedTextView>(id("dewarp_panorama")).isChecked)
    }

    @Test
    fun autofocusRunsOnceOnTheCamera() {
        // The autofocus row needs this capability. An autofocusCount of 1 afterwards shows that
        // one tap ran it exactly once.
        server.device("camera-1")!!.capabilities.add("autofocus")
        val (activity, settings) = cameraSettings()
        settings.binding.autofocus.root.performClick()
        settle { shows(activity, activity.getString(R.string.camera_setting_autofocus_message_success)) }
        assertEquals(1, server.device("camera-1")!!.autofocusCount)
        assertTrue(shows(activity, activity.getString(R.string.camera_setting_autofocus_message_success)))
    }

    @Test
    fun rebootAfterTheConfirmation() {
        val (activity, settings) = cameraSettings()
        settings.binding.restartDevice.root.performClick()
        // The reboot is only sent after the confirmation dialog; a rebootCount of 1 shows a single
        // request.
        settle { dialogShows(activity.getString(R.string.camera_setting_restart_device_confirm)) }
        press { shows(activity, activity.getString(R.string.camera_setting_reboot_begun)) }
        assertEquals(1, server.device("camera-1")!!.rebootCount)
        assertTrue(shows(activity, activity.getString(R.string.camera_setting_reboot_begun)))
    }

    @Test
    fun recordingsAreDeletedOnlyWithTheTypedWord() {
        val (activity, settings) = cameraSettings()
        val camera = server.device("camera-1")!!
        settings.binding.deleteRecord.root.performClick()
        settle { dialogShows(activity.getString(R.string.camera_footer_share_delete_stored_data)) }
        // Types a word other than the confirmation word into the dialog's only text field.
        views(dialog()!!.window!!.decorView).filterIsInstance<EditText>().first().setText("no")
        // a wrong word sends nothing: the recordings are still there after waiting for a deletion
        press { camera.recordings.isEmpty() }
        assertTrue(camera.recordings.isNotEmpty())
        // The deletion dialog is opened again, this time for the right word.
        settings.binding.deleteRecord.root.performClick()
        settle { dialogShows(activity.getString(R.string.camera_footer_share_delete_stored_data)) }
        // The accepted word is the common_yes string from resources. With it the recordings are
        // cleared and the removed-data message shows.
        views(dialog()!!.window!!.decorView).filterIsInstance<EditText>().first().setText(activity.getString(R.string.common_yes))
        press { shows(activity, activity.getString(R.string.camera_setting_removed_data)) }
        assertTrue(camera.recordings.isEmpty())
        assertTrue(shows(activity, activity.getString(R.string.camera_setting_removed_data)))
    }

    @Test
    fun voiceCallNotificationsForThisCamera() {
        // The voicecall capability makes the voice-call receive switch appear in camera settings.
        server.device("camera-1")!!.capabilities.add("voicecall")
        val (_, settings) = cameraSettings()
        // the switch shows the server's setting once it has come
        settle { settings.viewModel.busy.value != null }
        val switch = settings.binding.voiceCallReceive.root.findViewById<Switch>(id("inner_switch"))
        assertTrue(switch.isShown)
        switch.performClick()
        // The setting is stored per user under a key carrying the device id, here camera-1, and
        // must turn true.
        settle { server.user(MAIL)!!.notificationSettings["voicecall.deviceid.camera-1"] == true }
        assertEquals(true, server.user(MAIL)!!.notificationSettings["voicecall.deviceid.camera-1"])
        assertTrue(switch.isChecked)
    }
}
