/*
 * Drives the camera settings screens under Robolectric, from sign-in to the settings row each test
 * needs, and checks both what the screens show and what the server records for camera-1. Each test
 * opens a row through openSetting, acts on views, dialogs or fragment bindings, and waits with
 * settle or press before asserting on the camera's schedules, event settings, shares and tags, or
 * on the server's inquiries. Server state is arranged before the screen opens, so the screen's
 * first load already includes it. The helpers here add row opening, string lookup and list-row
 * lookup to the shared test base.
 */
package com.pelvavio.safieviewer.screen

import android.app.TimePickerDialog
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.OptionsBinding
import app.ui.binding.PreferenceTextBinding
import com.pelvavio.safieviewer.AppTestBase
import com.pelvavio.safieviewer.screen.camera.device_settings.DeviceSettingsFragment
import com.pelvavio.safieviewer.screen.camera.device_settings.camera_settings.DeviceSettingsCameraFragment
import com.pelvavio.safieviewer.screen.camera.device_settings.notification_settings.DeviceSettingsNotificationAddFragment
import com.pelvavio.safieviewer.screen.camera.device_settings.notification_settings.DeviceSettingsNotificationFragment
import com.pelvavio.safieviewer.screen.camera.device_settings.share_settings.DeviceSettingsShareAddFragment
import com.pelvavio.safieviewer.screen.camera.device_settings.timer_settings.DeviceSettingsTimerAddScheduleFragment
import com.pelvavio.safieviewer.screen.setup_camera.CameraDiagnosisFragment
import com.pelvavio.safieviewer.screen.setup_camera.CameraDiscoveryActivity
import kotlinx.coroutines.isActive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import stubs.camera.StandInBleCamera
import stubs.server.StandInNotificationSchedule
import stubs.server.StandInSchedule

/**
 * Device settings II from the launcher: timers, notifications, sharing, tags, inquiry, Wi-Fi
 * reset and diagnosis, each reached from the camera's settings menu.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceSettingsTwoJobsTest : AppTestBase() {

    /**
     * Looked up on each read, so whatever the server has recorded since the last request is
     * visible; the !! fails the test at once if camera-1 is not registered.
     */
    private val camera get() = server.device("camera-1")!!

    /** Signs in, opens the first camera, its settings menu, then the settings row [rowId]. */
    private fun openSetting(
        rowId: String,
        opened: (FragmentActivity) -> Boolean = { a -> a.supportFragmentManager.fragments.none { it is DeviceSettingsFragment } }
    ): FragmentActivity {
        val activity = openDeviceSettings()
        // By default the row counts as opened once the settings menu fragment has left the
        // fragment manager, that is, once another screen has replaced it. A row that starts an
        // activity instead needs its own condition, as in the Wi-Fi reset test.
        click(activity, rowId) { opened(activity) }
        return activity
    }

    /**
     * Resolves a string resource by name in the com.primeapp.cloudcamera package, so assertions
     * compare against the app's own text, with [args] filling the format placeholders. An unknown
     * name gives identifier 0, for which getString throws and fails the test.
     */
    private fun string(name: String, vararg args: Any): String = RuntimeEnvironment.getApplication().resources.run {
        getString(getIdentifier(name, "string", "com.primeapp.cloudcamera"), *args)
    }

    /** The row at [index] of the list [listId], once the list shows it. */
    private fun row(activity: FragmentActivity, listId: String, index: Int): View {
        val list = activity.findViewById<RecyclerView>(id(listId))
        // findViewHolderForAdapterPosition returns null until the adapter has bound and laid out
        // that position, hence the wait before the !! below.
        settle { list.findViewHolderForAdapterPosition(index) != null }
        return list.findViewHolderForAdapterPosition(index)!!.itemView
    }

    @Test
    fun timer_schedules_are_listed_added_and_deleted() {
        // A schedule from 8:00 to 17:30 on Monday and Friday is put on the server before the
        // screen opens, so the list's first load shows it.
        camera.schedules.add(StandInSchedule(900, listOf("streaming"), 8, 0, 17, 30, listOf("monday", "friday")))
        val activity = openSetting("timerSetting")
        // The list loads asynchronously, and its end time appearing shows that the first row is
        // bound.
        settle { shows(activity, "17:30") }
        // the start before the end
        assertEquals(listOf("8:00", "17:30"), texts(row(activity, "schedule_list", 0)).filter { ":" in it })

        click(activity, "addScheduleButton") { activity.findViewById<View>(id("mondayCheckBox")) != null }
        activity.findViewById<CheckBox>(id("wednesdayCheckBox")).performClick()
        // Only Wednesday is ticked and the times keep their defaults. The form's save button
        // shares the id addScheduleButton. By the time the confirmation dialog shows, the server
        // already holds the schedule, because the next assertions read it without waiting.
        click(activity, "addScheduleButton") { dialogShows(string("alert_message_add_schedule")) }
        assertEquals(listOf("wednesday"), camera.schedules.last().recursion)
        // An end time left untouched is stored as hour 24, and the list shows it as 24:00, not
        // 0:00.
        assertEquals(24, camera.schedules.last().offHour)
        press { shows(activity, "24:00") }
        assertTrue(shows(activity, "24:00") && shows(activity, "17:30"))

        // The final assertion leaves only the Wednesday schedule, so row 0 is the earlier Monday
        // and Friday schedule.
        row(activity, "schedule_list", 0).findViewById<View>(id("deleteButton")).performClick()
        settle { dialog() != null }
        // Holding server.state's monitor while confirming blocks any server code that synchronises
        // on it. The adapter is therefore read before the delete can be answered, and a count of 1
        // shows that the row left the list on confirmation alone.
        synchronized(server.state) {
            press { true }
            // the confirmed row leaves the list at once, while the server has yet to answer
            assertEquals(1, activity.findViewById<RecyclerView>(id("schedule_list")).adapter!!.itemCount)
        }
        // Once the lock is released the server can answer, and the completion dialog follows.
        settle { dialogShows(string("timer_setting_complete_to_delete_schedule")) }
        assertEquals(listOf(listOf("wednesday")), camera.schedules.map { it.recursion })
    }

    @Test
    fun a_timer_schedule_without_a_day_is_refused() {
        val activity = openSetting("timerSetting")
        click(activity, "addScheduleButton") { activity.findViewById<View>(id("mondayCheckBox")) != null }
        // With no day ticked, saving is refused with a dialog and no request is made.
        click(activity, "addScheduleButton") { dialog() != null }
        assertTrue(dialogShows(string("schedule_day_of_the_week_is_empty")))
        // OK leaves the form for the list; nothing reached the server
        press { activity.findViewById<View>(id("mondayCheckBox")) == null }
        assertTrue(camera.schedules.isEmpty())
    }

    @Test
    fun a_rotation_while_the_time_picker_shows_keeps_one_picker_that_sets_the_time() {
        val activity = openSetting("timerSetting")
        click(activity, "addScheduleButton") { activity.findViewById<View>(id("mondayCheckBox")) != null }
        // The start time field is reached through the fragment's private binding by reflection;
        // clicking it opens a TimePickerDialog.
        ReflectionHelpers.getField<OptionsBinding>(fragment<DeviceSettingsTimerAddScheduleFragment>(activity)!!, "binding").startedTextField.performClick()
        settle { dialog() is TimePickerDialog }

        // recreate() destroys and rebuilds the activity as a configuration change would. The
        // rebuilt activity is a new instance, so later checks use rotated, not activity.
        val rotated = cameraScreen!!.recreate().get()
        settle { fragment<DeviceSettingsTimerAddScheduleFragment>(rotated)?.isResumed == true && dialog() is TimePickerDialog }
        // Counting the showing pickers would catch a restored dialog shown alongside a newly
        // opened one; exactly one must remain.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.isShowing && it is TimePickerDialog })
        (dialog() as TimePickerDialog).updateTime(7, 45)
        press { shows(rotated, "07:45") }
        assertTrue(shows(rotated, "07:45"))
    }

    @Test
    fun a_disconnection_time_too_long_for_a_number_shows_the_upper_limit() {
        val activity = openSetting("notificationSetting")
        val screen = fragment<DeviceSettingsNotificationFragment>(activity)!!
        // Typing waits until the screen's nameWatcher exists, so that the text change is seen by
        // it.
        settle { screen.nameWatcher != null }
        // Eleven nines exceed what an Int can hold (2,147,483,647). The screen answers with the
        // upper-limit dialog and puts the limit text, not the typed digits, into memoInput.
        screen.binding.nameInput.setText("99999999999")
        settle { dialog() != null }
        assertTrue(dialogShows(string("notification_upper_limit_message")))
        assertEquals(string("notification_upper_limit"), screen.binding.memoInput.text.toString())
    }

    @Test
    fun an_event_notification_switch_changes_the_server_setting() {
        val activity = openSetting("notificationSetting")
        val screen = fragment<DeviceSettingsNotificationFragment>(activity)!!
        val motion = screen.binding.motionEvent.innerSwitch
        // Motion notification starts on; waiting for the switch to show it means the setting has
        // loaded before the click.
        settle { motion.isChecked }
        // Each switch change goes to the server by itself, with no save step: first
        // is_notify_motion becomes false, then is_send_email becomes true.
        motion.performClick()
        settle { camera.eventSetting["is_notify_motion"] == false }
        assertEquals(false, camera.eventSetting["is_notify_motion"])
        screen.binding.mailItem.innerSwitch.performClick()
        settle { camera.eventSetting["is_send_email"] == true }
        assertEquals(true, camera.eventSetting["is_send_email"])
    }

    @Test
    fun notification_schedules_are_added_and_one_deleted() {
        // A push schedule for motion from 8:00 to 17:30 on Monday, with id 901, exists before the
        // screen opens.
        camera.notificationSchedules.add(StandInNotificationSchedule(901, listOf("push"), listOf("motion"), 8, 0, 17, 30, listOf("monday")))
        val activity = openSetting("notificationSetting")
        settle { shows(activity, "17:30") }

        // Here the add button opens a separate DeviceSettingsNotificationAddFragment, so the
        // form's own controls come from its binding.
        click(activity, "addScheduleButton") { fragment<DeviceSettingsNotificationAddFragment>(activity) != null }
        val form = fragment<DeviceSettingsNotificationAddFragment>(activity)!!
        // Only mail, sound and Sunday are turned on, and the form's other choices are left as they
        // start. The new schedule's three lists are therefore exactly [mail], [sound] and
        // [sunday].
        form.binding.mailNotification.innerSwitch.performClick()
        form.binding.soundEvent.innerSwitch.performClick()
        activity.findViewById<CheckBox>(id("sundayCheckBox")).performClick()
        click(activity, "addScheduleButton") { dialogShows(string("alert_message_add_schedule")) }
        val added = camera.notificationSchedules.last()
        assertEquals(listOf(listOf("mail"), listOf("sound"), listOf("sunday")), listOf(added.notification, added.notificationEvent, added.recursion))
        // The new schedule's untouched end time shows as 24:00 beside the existing 17:30 row.
        press { shows(activity, "24:00") }
        assertTrue(shows(activity, "24:00") && shows(activity, "17:30"))

        row(activity, "schedule_list", 0).findViewById<View>(id("deleteButton")).performClick()
        settle { dialog() != null }
        // Deleting row 0 removes schedule 901, so only the one just added remains, checked by its
        // scheduleId.
        press { camera.notificationSchedules.size == 1 }
        assertEquals(listOf(added.scheduleId), camera.notificationSchedules.map { it.scheduleId })
    }

    @Test
    fun going_back_to_basic_notifications_deletes_all_schedules() {
        // Two schedules, the second ending at 10:00, which is the time the screen is waited on.
        camera.notificationSchedules.add(StandInNotificationSchedule(901, listOf("push"), listOf("motion"), 8, 0, 17, 30, listOf("monday")))
        camera.notificationSchedules.add(StandInNotificationSchedule(902, listOf("mail"), listOf("sound"), 9, 0, 10, 0, listOf("sunday")))
        val activity = openSetting("notificationSetting")
        settle { shows(activity, "10:00") }
        // Going back to basic mode asks first, because it deletes every schedule on the server.
        click(activity, "backToBasicButton") { dialog() != null }
        assertTrue(dialogShows(string("notification_setting_alert_delete_all_schedules")))
        // Both the server list emptying and the screen showing the devset2_schedule_mode text are
        // waited for; the 10:00 row must be gone afterwards.
        press { camera.notificationSchedules.isEmpty() && shows(activity, string("devset2_schedule_mode")) }
        assertTrue(camera.notificationSchedules.isEmpty())
        assertFalse(shows(activity, "10:00"))
    }

    @Test
    fun the_share_list_shows_who_shares_and_releases_a_suspended_share() {
        server.addUser("friend@example.com", "password2")
        server.share("camera-1", "friend@example.com")
        server.share("camera-1", "invited@example.com")
        val activity = openSetting("settingShare")
        settle { shows(activity, "invited@example.com") }
        assertTrue(shows(activity, "friend@example.com"))

        row(activity, "suspended_list", 0).findViewById<View>(id("deleteButton")).performClick()
        settle { dialog() != null }
        // Confirming the release deletes only the invited share on the server.
        press { camera.shares.size == 1 }
        assertEquals(listOf("friend@example.com"), camera.shares.map { it.mailAddress })
        // The completion dialog names the released address.
        settle { dialogShows("invited@example.com") }
        // the message is the dialog on top: no other dialog over it
        assertTrue(texts(dialog()!!.window!!.decorView).contains(string("camera_footer_share_complete_deletion_with_address", "invited@example.com")))
    }

    @Test
    fun sharing_with_a_user_sends_the_chosen_permissions_and_movie_visibility() {
        val activity = openSetting("settingShare")
        click(activity, "addSharedUserButton") { fragment<DeviceSettingsShareAddFragment>(activity) != null }
        val form = fragment<DeviceSettingsShareAddFragment>(activity)!!
        // The form is used only after its sharePermission has loaded.
        settle { form.sharePermission != null }
        form.binding.addressForm.addressTextField.setText("friend@example.com")
        form.binding.addressForm.confirmAddressTextField.setText("friend@example.com")
        form.binding.addressForm.message.setText("Please have a look")
        // Talkback is turned on, which the assertions below expect to find among the sent
        // permissions.
        form.binding.useOfTalkback.innerSwitch.performClick()
        // movie visibility: live only drops the timeline permission
        form.binding.movieVisibility.rootView.performClick()
        // The visibility screen is a separate view over the form, found by its id
        // movie_visibility_view.
        settle { activity.findViewById<View>(id("movie_visibility_view")) != null }
        // a tap on the visibility screen stays there: the form's "Share" under it is not pressed
        tapAt(activity, form.binding.addShare)
        assertEquals(null, dialog())
        activity.findViewById<View>(id("movie_visibility_view")).performClick()
        // Back closes the visibility screen and returns to the form with the choice kept.
        activity.onBackPressedDispatcher.onBackPressed()
        settle { activity.findViewById<View>(id("movie_visibility_view")) == null }

        // Sharing shows a dialog first, then the server records the share.
        form.binding.addShare.performClick()
        settle { dialog() != null }
        press { camera.shares.isNotEmpty() }
        val share = camera.shares.single()
        assertEquals("friend@example.com", share.mailAddress)
        assertEquals("Please have a look", share.message)
        // The default view permissions stay and talkback is added, while the live-only choice
        // removed timeline.
        assertTrue("talkback" in share.permissions && "view" in share.permissions && "view_clips" in share.permissions)
        assertFalse("timeline" in share.permissions)
        settle { dialogShows("friend@example.com") }
        // Only the text before " to share" is compared, so the check holds whatever follows in the
        // message; the arguments are the address and the camera name Entrance.
        assertTrue(dialogShows(string("camera_footer_share_complete_creation", "friend@example.com", "Entrance").substringBefore(" to share")))
    }

    @Test
    fun editing_a_share_changes_its_permissions_then_deletes_it() {
        server.addUser("friend@example.com", "password2")
        // The existing share has view and timeline, so the edit must add talkback and keep both.
        server.share("camera-1", "friend@example.com", listOf("view", "timeline"))
        val activity = openSetting("settingShare")
        settle { shows(activity, "friend@example.com") }
        // The row's first view with a click listener reopens the share in
        // DeviceSettingsShareAddFragment, which then offers updateShare and delete.
        row(activity, "share_list", 0).let { r -> views(r).first { it.hasOnClickListeners() }.performClick() }
        settle { fragment<DeviceSettingsShareAddFragment>(activity)?.sharePermission != null }
        val form = fragment<DeviceSettingsShareAddFragment>(activity)!!
        form.binding.useOfTalkback.innerSwitch.performClick()
        form.binding.updateShare.performClick()
        settle { dialog() != null }
        press { "talkback" in camera.shares.single().permissions }
        assertTrue(camera.shares.single().permissions.containsAll(listOf("view", "timeline", "talkback")))

        // The form must close and the list show the share again before it is reopened for
        // deletion.
        settle { fragment<DeviceSettingsShareAddFragment>(activity) == null && shows(activity, "friend@example.com") }
        row(activity, "share_list", 0).let { r -> views(r).first { it.hasOnClickListeners() }.performClick() }
        settle { fragment<DeviceSettingsShareAddFragment>(activity)?.sharePermission != null }
        // delete is a row with a switch; clicking it asks for confirmation, and the share is
        // removed after press.
        fragment<DeviceSettingsShareAddFragment>(activity)!!.binding.delete.innerSwitch.performClick()
        settle { dialog() != null }
        press { camera.shares.isEmpty() && dialogShows(string("camera_footer_share_complete_deletion")) }
        assertTrue(camera.shares.isEmpty())
        assertTrue(dialogShows(string("camera_footer_share_complete_deletion")))
    }

    @Test
    fun share_permission_switches_turn_their_children_off_with_them() {
        val activity = openSetting("settingShare")
        click(activity, "addSharedUserButton") { fragment<DeviceSettingsShareAddFragment>(activity) != null }
        val form = fragment<DeviceSettingsShareAddFragment>(activity)!!
        settle { form.sharePermission != null }
        // Clicking allowAll's label turns on every permission, so each child switch below starts
        // checked.
        form.binding.allowAll.primaryText.performClick()
        settle { form.permissions.containsAll(listOf("download", "create_clips", "event_detection", "change_permission")) }
        // Each parent switch maps to the switches that depend on it. Turning a parent off must
        // leave each of its children both unchecked and disabled.
        val parentsAndChildren = mapOf(
            form.binding.movieclipVisibility to listOf(form.binding.dataDownload, form.binding.dataCreationOrDeletion),
            form.binding.alterDeviceSetting to listOf(form.binding.alterEventDetection, form.binding.deleteRecord),
            form.binding.addOrReleaseShare to listOf(form.binding.authorizeOtherUserSetting)
        )
        for ((parent, children) in parentsAndChildren) {
            parent.innerSwitch.performClick()
            for (child in children) assertFalse(child.innerSwitch.isChecked || child.innerSwitch.isEnabled)
        }
        // After the three parents are off, none of their own or their children's permissions
        // remain in form.permissions.
        assertFalse(form.permissions.any { it in listOf("view_clips", "download", "create_clips", "delete_clips", "device_setting", "event_detection", "delete_media", "share", "change_permission") })
        form.binding.movieclipVisibility.innerSwitch.performClick()
        // Turning a parent back on re-enables its children without re-checking them.
        assertTrue(form.binding.dataDownload.innerSwitch.isEnabled && !form.binding.dataDownload.innerSwitch.isChecked)
    }

    @Test
    fun tags_are_attached_switched_and_removed() {
        val activity = openSetting("tagAttachRemove")
        click(activity, "addTagButton") { dialog() != null }
        // The add-tag dialog holds exactly one EditText, so single() fails if the layout grows
        // another.
        views(dialog()!!.window!!.decorView).filterIsInstance<EditText>().single().setText("garage")
        press { dialogShows(string("camera_footer_device_info_complete_to_create_tag")) }
        // camera.tags holds name and visibility pairs, and a new tag starts public.
        assertEquals(listOf("garage" to "public"), camera.tags)
        press { shows(activity, "garage") }

        // The private button is found by its label, devset2_tag_private, among the row's buttons.
        row(activity, "ownerTagList", 0).let { r -> views(r).filterIsInstance<Button>().first { it.text == string("devset2_tag_private") }.performClick() }
        settle { camera.tags.single().second == "private" }
        assertEquals("private", camera.tags.single().second)

        row(activity, "ownerTagList", 0).findViewById<View>(id("delete_icon")).performClick()
        settle { dialog() != null }
        // Confirming the delete dialog removes the only tag on the server.
        press { camera.tags.isEmpty() }
        assertTrue(camera.tags.isEmpty())
    }

    @Test
    fun a_support_inquiry_reaches_the_server_with_the_support_share() {
        val activity = openSetting("settingInquiry")
        // the model shows in its row, the message box starts empty
        val model = "Stand-in camera ${camera.modelId}"
        assertTrue(texts(activity.findViewById(id("inquiryDeviceStatus"))).contains(model))
        val message = views(activity.window.decorView).filterIsInstance<EditText>().single()
        assertEquals("", message.text.toString())
        message.setText("It stopped recording at night")
        // The form's single checkbox is ticked before sending; the last assertion then expects a
        // share to an address starting with support@.
        views(activity.window.decorView).filterIsInstance<CheckBox>().single().performClick()
        activity.findViewById<View>(id("contractRadio")).performClick()
        // The category radios exclude each other, so choosing contract clears trouble.
        assertFalse(activity.findViewById<RadioButton>(id("troubleRadio")).isChecked)
        click(activity, "sendInquiryButton") { dialog() != null }
        press { dialogShows(string("inquiry_have_sent_inquiry")) }
        val inquiry = server.state.inquiries.single()
        assertEquals("camera-1", inquiry["deviceid"])
        assertEquals("contract", inquiry["category"])
        assertTrue(inquiry["content"]!!.contains("It stopped recording at night"))
        // After the message the content carries a block of camera details, one per line: name,
        // owner, model and firmware.
        assertTrue(inquiry["content"]!!.contains("Camera name: Entrance\nOwner: $MAIL\nModel: $model\nFirmware: 1.0.0\n"))
        assertTrue(camera.shares.any { it.mailAddress.startsWith("support@") })
    }

    @Test
    fun wifi_reset_opens_the_bluetooth_registration_for_this_serial() {
        // The camera is given the ble_setup and wifi capabilities before the screen opens.
        camera.capabilities.addAll(listOf("ble_setup", "wifi"))
        // The row starts another activity instead of a fragment, so the wait is for a started
        // activity.
        val activity = openSetting("wifiResetting") { shadowOf(it).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(CameraDiscoveryActivity::class.java.name, intent.component!!.className)
        // The serial is passed as device_serial so that registration targets this camera.
        assertEquals("camera-1", intent.getStringExtra("device_serial"))
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp") // room for the fourth camera's row
    fun the_camera_diagnosis_reads_the_camera_near_and_goes_to_support_with_the_inquiry() {
        // a CC-2 camera set up on a Wi-Fi, at an address of this machine (only itself is pinged)
        val ble = bluetoothPhone()
        // Porch is added as the user's fourth camera, so openDeviceSettings(3) opens it by index.
        server.addDevice(MAIL, "CC-2A0001", "Porch")
        StandInBleCamera("CC-2A0001", "CC-2", server).apply {
            // These readings are what the diagnosis screen must show and the inquiry must carry.
            active = true; wifiSsid = "Home"; wifiAddress = "127.0.0.1"; firmware = "2.3.1"; bitRate = 54; quality = 77; signalLevel = 61
        }.advertise(bluetoothAdapter)
        val activity = openDeviceSettings(3)
        click(activity, "cameraSetting") { fragment<DeviceSettingsCameraFragment>(activity) != null }
        fragment<DeviceSettingsCameraFragment>(activity)!!.binding.cameraDiagnose.root.performClick()
        settle { fragment<CameraDiagnosisFragment>(activity) != null }
        val diagnosis = fragment<CameraDiagnosisFragment>(activity)!!.binding
        // the Bluetooth readings, then the ping (five echoes where the phone has a ping program): up to 30 s
        repeat(3) { settle { texts(diagnosis.cameraWifiSignalLevel.root).contains("61") && diagnosis.btnSendInquiry.isEnabled } }
        // A row's reading is its last text, after its label.
        fun value(row: PreferenceTextBinding) = texts(row.root).last()
        assertEquals(string("camera_diagnosis_active_status_active"), value(diagnosis.cameraActivation))
        assertEquals("2.3.1", value(diagnosis.cameraFirmware))
        assertEquals(string("camera_diagnosis_wifi_connection_connected"), value(diagnosis.cameraWifiConnection))
        assertEquals("Home", value(diagnosis.cameraWifiSsid))
        assertEquals("127.0.0.1", value(diagnosis.cameraWifiIpAddress))
        // The ping may succeed or fail depending on the machine, so only that a result is shown is
        // checked.
        assertTrue(value(diagnosis.cameraDiagnosisPingResult) in listOf(string("camera_diagnosis_ping_result_succeeded"), string("camera_diagnosis_ping_result_failed")))
        assertEquals(listOf("54", "77", "61"), listOf(diagnosis.cameraWifiBitRate, diagnosis.cameraWifiBitQuality, diagnosis.cameraWifiSignalLevel).map { value(it) })
        assertTrue(shows(activity, string("camera_diagnosis_cam_server_connection_connected")))
        assertFalse(diagnosis.progressDiagnosis.isShown)
        // nor a "no camera found" 60 s on
        assertFalse(dialogShows(string("ble_scan_timeout")))
        // The scan timeout job being inactive means no scan-timeout dialog can appear later.
        assertFalse(ble.timeoutJob!!.isActive)

        click(activity, "btnSendInquiry") { dialog() != null }
        // The dialog from btnSendInquiry leads to the inquiry form, recognised by its
        // sendInquiryButton.
        press { activity.findViewById<View>(id("sendInquiryButton")) != null }
        views(activity.window.decorView).filterIsInstance<EditText>().single().setText("The camera drops off")
        click(activity, "sendInquiryButton") { dialog() != null }
        press { server.state.inquiries.isNotEmpty() }
        val content = server.state.inquiries.single()["content"]!!
        // content is passed as the failure message, so a failing check prints the whole text; it
        // must hold the diagnosis readings as well as the name and message.
        assertTrue(content, content.contains("Camera name: Porch") && content.contains("The camera drops off"))
        assertTrue(content, content.contains("Firmware: 2.3.1\n") && content.contains("SSID: Home\nIP address: 127.0.0.1\n"))
        assertTrue(content, content.contains("Wi-Fi bit rate: 54\nWi-Fi quality: 77\nSignal level: 61\n"))
    }
}
