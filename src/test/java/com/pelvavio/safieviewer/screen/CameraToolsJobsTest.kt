/*
 * Exercises the camera screen's tool panels (snapshot, movie clip, time-lapse, talkback, voice
 * call and PTZ) under Robolectric on a 360 x 640 dp screen. Each test opens a camera through the
 * base class, taps a toolbar button, and finds the opened panel fragment with tool. The panel's
 * views are then driven through tap, which scrolls a view into the window, asserts that a person
 * could reach it, clicks it, and runs the main looper until a condition holds. Results are checked
 * on the screen and dialogs and in the server's recorded state, read under
 * synchronized(server.state).
 */
package com.pelvavio.safieviewer.screen

import android.Manifest
import android.content.DialogInterface
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.media.MediaFormat
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.pelvavio.safieviewer.AppTestBase
import java.nio.ByteBuffer
import java.time.Duration
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.util.ReflectionHelpers
import org.webrtc.PeerConnection
import stubs.server.DEFAULT_CAPABILITIES
import stubs.server.StandInPreset

/** The camera screen's tools: snapshot, movie clip and time-lapse, talkback, voice call, PTZ. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class CameraToolsJobsTest : AppTestBase() {

    /**
     * Depth-first: each fragment comes before its children, so nested panels are found as well as
     * top-level ones.
     */
    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** The tool panel of type T that a tap opened on the camera screen. */
    private inline fun <reified T : Fragment> tool(activity: FragmentActivity): T {
        // Waits until a fragment of type T has a view; the next line's first() throws if that
        // never happened.
        settle { fragments(activity.supportFragmentManager).any { it is T && it.view != null } }
        return fragments(activity.supportFragmentManager).filterIsInstance<T>().first { it.view != null }
    }

    private fun <V : View> Fragment.find(idName: String): V = requireView().findViewById(id(idName))

    /** Taps a view a person can reach: shown, enabled, scrolled into the window. */
    private fun tap(view: View, until: (() -> Boolean)? = null) {
        // immediate = true scrolls the enclosing views at once, and idle lets layout finish before
        // the position is read.
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        idle()
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        // Refuses hidden, disabled or zero-size views, since performClick alone would work on
        // them.
        assertTrue("${view.javaClass.simpleName} can be tapped", view.isShown && view.isEnabled && view.width > 0 && view.height > 0)
        // Only the vertical fit is checked: a 48-px view whose top is at 600 in a 640-px root
        // fails, because 648 is past 640.
        assertTrue("${view.javaClass.simpleName} inside the window", at[1] >= 0 && at[1] + view.height <= view.rootView.height)
        view.performClick()
        // With no condition the looper is simply drained; with one, settle waits for it.
        if (until == null) idle() else settle(until)
    }

    /** Runs what the main looper has queued (a short pause for work on other threads first). */
    private fun idle(pauseMs: Long = 100) {
        // The pause gives background threads time to post their results, and idle() then runs
        // everything due without moving the clock forward.
        Thread.sleep(pauseMs)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The app may use either the platform or the AppCompat AlertDialog. which is one of the
     * DialogInterface.BUTTON_* constants.
     */
    private fun dialogButton(which: Int): Button = when (val d = dialog()) {
        is android.app.AlertDialog -> d.getButton(which)
        is androidx.appcompat.app.AlertDialog -> d.getButton(which)
        else -> throw AssertionError("no dialog with buttons")
    }

    /** Sets the clip's end with the time picker to two minutes ago (on today's date). */
    private fun pickEndTwoMinutesAgo(picker: Fragment): Calendar {
        // Seconds stay as they are and milliseconds are zeroed, so the picker's seconds field can
        // state the time exactly.
        val end = Calendar.getInstance().apply { add(Calendar.MINUTE, -2); set(Calendar.MILLISECOND, 0) }
        // Only hour, minute and second go to the picker. At 00:01, two minutes ago is 23:59 the
        // day before, so the hour is set to 0.
        if (end[Calendar.DAY_OF_YEAR] != Calendar.getInstance()[Calendar.DAY_OF_YEAR]) end.set(Calendar.HOUR_OF_DAY, 0)
        tap(picker.find("btnToTime")) { dialog() != null }
        val d = dialog()!!
        // The three pickers take hour, minute and second, in that order.
        d.findViewById<NumberPicker>(id("majorNumber")).value = end[Calendar.HOUR_OF_DAY]
        d.findViewById<NumberPicker>(id("mediumNumber")).value = end[Calendar.MINUTE]
        d.findViewById<NumberPicker>(id("minorNumber")).value = end[Calendar.SECOND]
        tap(dialogButton(DialogInterface.BUTTON_POSITIVE))
        // Returned so the caller can compare it with the clip end the server received.
        return end
    }

    @Test
    fun a_snapshot_is_shown_and_saved_to_the_gallery() {
        // Granted before the screen opens, so Save can write to the public DCIM folder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = openCamera()
        tap(cameraFragment(activity).binding.screenshotButton!!)
        val capture = tool<com.pelvavio.safieviewer.screen.camera.CameraCaptureFragment>(activity)
        val image = capture.find<ImageView>("imgSnapshot")
        settle { image.drawable is BitmapDrawable }
        // the stand-in's snapshots are 64 x 36 pixels
        assertEquals(64, (image.drawable as BitmapDrawable).bitmap.width)

        tap(capture.find("btnSave")) { dialogShows("Download complete.") }
        assertTrue(dialogShows("Download complete."))
        // Exactly one file may exist there after one save.
        val saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).listFiles()!!.single()
        assertTrue(saved.name.startsWith("Entrance_") && saved.name.endsWith(".jpg"))
        // A JPEG file begins with the byte 0xFF.
        assertEquals(0xFF, saved.readBytes()[0].toInt() and 0xFF)
        // Exactly one content-resolver insert, carrying the file's name as _display_name.
        val insert = shadowOf(activity.contentResolver).insertStatements.single()
        assertEquals(saved.name, insert.contentValues.getAsString("_display_name"))
    }

    @Test
    fun a_movie_clip_is_made_on_the_server() {
        val activity = openCamera()
        tap(cameraFragment(activity).binding.movieClipButton!!)
        val picker = tool<com.pelvavio.safieviewer.screen.camera.DurationPickerFragment>(activity)
        val end = pickEndTwoMinutesAgo(picker)
        picker.find<EditText>("edtDataName").setText("Front door")
        // The wait reads the server's clip list under its lock, since the server's threads write
        // it.
        tap(picker.find("btnCreate")) { synchronized(server.state) { server.state.clips.isNotEmpty() } }

        settle { dialogShows("The clip is being made.") }
        val clip = synchronized(server.state) { server.state.clips.single() }
        assertEquals("Front door", clip.name)
        assertEquals("camera-1", clip.deviceId)
        // clipTo holds the date and time separated by 'T'; the part after 'T' must equal the
        // picked end, e.g. "14:05:09".
        assertEquals(String.format("%02d:%02d:%02d", end[Calendar.HOUR_OF_DAY], end[Calendar.MINUTE], end[Calendar.SECOND]), clip.clipTo.substringAfter('T'))
        // A plain clip sends no time-lapse divisor.
        assertEquals(null, clip.timeDiv)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun the_clip_end_must_be_a_minute_ago_and_the_time_lapse_speed_within_its_bounds() {
        val activity = openCamera()
        tap(cameraFragment(activity).binding.timelapseButton!!)
        val picker = tool<com.pelvavio.safieviewer.screen.camera.DurationPickerFragment>(activity)
        val create = picker.find<Button>("btnCreate")
        // the default window ends now: refused
        tap(create) { dialog() != null }
        assertTrue(dialogShows("A clip cannot include a time in the future."))
        tap(dialogButton(DialogInterface.BUTTON_POSITIVE))

        pickEndTwoMinutesAgo(picker)
        val rate = picker.find<EditText>("edtTimelapseRate")
        // below 2 (or not a number): no length, and Create is off
        rate.setText("1")
        idle()
        assertFalse(create.isEnabled)
        assertTrue(shows(activity, "N/A"))
        // above a tenth of the clip's length: refused as too short
        val length = picker.find<TextView>("txtDuration").text.toString()
        rate.setText("1440")
        idle()
        tap(create) { dialogShows("too short") }
        assertTrue(dialogShows("The clip is too short."))
        tap(dialogButton(DialogInterface.BUTTON_POSITIVE))
        // The refused attempts sent nothing to the server.
        assertTrue(synchronized(server.state) { server.state.clips.isEmpty() })

        rate.setText("20")
        idle()
        // With rate 20 the duration text shows an arrow, so a resulting length is shown.
        assertTrue(length, picker.find<TextView>("txtDuration").text.contains("→"))
        // the speed's bounds in sight, not under Create
        val bounds = picker.find<TextView>("labelTimelapseRateRange")
        // The label counts as in sight only when its visible rectangle is as tall as the label,
        // i.e. no part is clipped or covered.
        val seen = Rect().also { bounds.getGlobalVisibleRect(it) }
        assertTrue("${bounds.text} in sight", bounds.isShown && seen.height() == bounds.height)
        tap(create) { synchronized(server.state) { server.state.clips.isNotEmpty() } }
        // The server must receive the chosen rate as timeDiv.
        assertEquals(20, synchronized(server.state) { server.state.clips.single().timeDiv })
    }

    /** The microphone gives silence in real time; the AAC encoder gives a twelfth of its input. */
    private fun standInAudioDevices() {
        // The read sleeps as long as the requested bytes last at 48 kHz 16-bit mono, 96 bytes per
        // ms: 4096 bytes take about 42 ms.
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInDirectBuffer(audioBuffer: ByteBuffer, sizeInBytes: Int, isBlocking: Boolean): Int {
                Thread.sleep(sizeInBytes / 96L) // 48 kHz, 16-bit mono
                return super.readInDirectBuffer(audioBuffer, sizeInBytes, isBlocking)
            }
        })
        // Each input buffer becomes a twelfth as many zero bytes (4096 in, 341 out), and moving
        // the position to the limit marks the whole input as consumed.
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC, ShadowMediaCodec.CodecConfig(4096, 512) { input, output ->
            output.put(ByteArray(input.remaining() / 12))
            input.position(input.limit())
        })
    }

    /**
     * Talkback bytes reach the server as socket messages with this prefix.
     */
    private fun talkbackBytes() = server.socketMessages().filter { it.startsWith("talkback: <") }

    @Test
    fun talkback_sends_the_microphone_to_the_camera() {
        // Both devices must be in place before the camera screen opens.
        standInAudioDevices()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val activity = openCamera()
        tap(cameraFragment(activity).binding.talkbackButton!!)
        val talkback = tool<com.pelvavio.safieviewer.screen.camera.CameraTalkbackFragment>(activity)
        val button = talkback.find<Button>("startTalkback")
        assertEquals("Talk", button.text.toString())

        // The button reads Finish only while bytes are flowing.
        tap(button) { talkbackBytes().isNotEmpty() }
        assertTrue(talkbackBytes().isNotEmpty())
        assertEquals("Finish", button.text.toString())
        assertTrue(shows(activity, "299"))

        // Tapped with no condition: the looper is drained, and the label must already be back to
        // Talk.
        tap(button)
        assertEquals("Talk", button.text.toString())
    }

    @Test
    fun talkback_is_refused_without_the_microphone_permission() {
        val activity = openCamera()
        tap(cameraFragment(activity).binding.talkbackButton!!)
        val talkback = tool<com.pelvavio.safieviewer.screen.camera.CameraTalkbackFragment>(activity)
        val button = talkback.find<Button>("startTalkback")
        tap(button)
        val request = shadowOf(activity).lastRequestedPermission!!
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())
        // the person says no
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(-1))
        idle(1500)
        assertEquals("Talk", button.text.toString())
        assertTrue(talkbackBytes().isEmpty())
    }

    @Test
    fun a_voice_call_connects_with_the_apps_audio_track_and_finishing_stops_it() {
        // Only a device whose capabilities include "voicecall" is expected to offer the voice-call
        // button.
        server.addDevice(MAIL, "camera-vc", "Doorbell", DEFAULT_CAPABILITIES + "voicecall")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val activity = openCamera(3)
        val camera = cameraFragment(activity)
        tap(camera.binding.voiceCallButton!!)
        val call = tool<com.pelvavio.safieviewer.screen.camera.CameraVoiceCallFragment>(activity)
        val button = call.find<Button>("startVoicecall")
        assertEquals("Talk", button.text.toString())

        // the panel reads the access token on another thread; Talk sends what it has read
        settle { call.voiceCallViewModel.accessToken.isNotEmpty() }
        // ready → create → created → start with the app's offer → the answer, candidates both ways
        tap(button) { server.voiceCalls().singleOrNull()?.candidates?.isNotEmpty() == true }
        // The first signaling message must be the create step.
        assertTrue(server.socketMessages().first { it.startsWith("signaling: ") }.contains("\"id\":\"create\""))
        val offer = server.voiceCalls().single().offer!!
        // The offer must send and receive audio, with a media stream id of 32 hex digits and
        // track0.
        assertTrue(offer, offer.contains("m=audio") && offer.contains("a=sendrecv") && Regex("a=msid:[0-9a-f]{32} track0").containsMatchIn(offer))
        // The connection is read from a private field of the call manager, so its state can be
        // waited on.
        val connection = ReflectionHelpers.getField<PeerConnection>(call.voiceCallViewModel.voiceCallManager, "peerConnection")
        settle { connection.connectionState() == PeerConnection.PeerConnectionState.CONNECTED }
        assertEquals(PeerConnection.PeerConnectionState.CONNECTED, connection.connectionState())
        // under way: the button finishes it, the camera's sound is muted
        assertEquals("Finish", button.text.toString())
        // While the call runs, the camera's own sound is muted, and it is unmuted once the call
        // ends.
        assertTrue(camera.isMuted)

        tap(button) { server.voiceCalls().single().stopped }
        assertTrue(server.voiceCalls().single().stopped)
        settle { connection.connectionState() == PeerConnection.PeerConnectionState.CLOSED }
        assertEquals(PeerConnection.PeerConnectionState.CLOSED, connection.connectionState())
        assertEquals("Talk", button.text.toString())
        assertFalse(camera.isMuted)
    }

    private fun ptzCamera(): FragmentActivity {
        // Starts at pan 40 with two presets, Door (901) and Road (902), so the sliders and the
        // list have known values.
        val camera = server.addDevice(MAIL, "camera-ptz", "Gate", DEFAULT_CAPABILITIES + "ptz")
        camera.pan = 40f
        camera.presets.add(StandInPreset(901, "Door", 20f, 30f, 2f))
        camera.presets.add(StandInPreset(902, "Road", 70f, 10f, 1f))
        val activity = openCamera(3)
        tap(cameraFragment(activity).binding.moviePtzButton!!)
        return activity
    }

    private fun drag(seek: SeekBar, fraction: Float) {
        val y = seek.height / 2f
        val from = seek.paddingLeft + 1f
        // Ends at the given fraction of the track between the paddings: width 300 with 16-px
        // paddings and 0.75 gives 16 + 0.75 × 268 = 217.
        val to = seek.paddingLeft + fraction * (seek.width - seek.paddingLeft - seek.paddingRight)
        // Down, move and up share one down time and are spaced 50 ms apart, as one gesture.
        val t = SystemClock.uptimeMillis()
        seek.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0))
        seek.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, to, y, 0))
        seek.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, to, y, 0))
    }

    @Test
    fun ptz_sliders_show_and_move_the_camera() {
        val activity = ptzCamera()
        val control = tool<com.pelvavio.safieviewer.screen.camera.toolbox.ptz.PTZControlFragment>(activity)
        val pan = control.find<SeekBar>("sliderPan")
        // the camera's data redraws the sliders too: the screen has loaded once both came
        val ptz = tool<com.pelvavio.safieviewer.screen.camera.toolbox.CameraPTZFragment>(activity).viewModel
        // The slider is set both from the PTZ status and from the camera's data, so both must have
        // arrived before the slider is checked.
        settle { pan.progress == 40 && ptz.cameraData.value != null }
        assertEquals(40, pan.progress)
        val tabs = views(activity.window.decorView).filterIsInstance<TabLayout>().single()
        assertEquals(listOf("Control", "Presets"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        drag(control.find("sliderTilt"), 0.75f)
        val device = server.device("camera-ptz")!!
        // Waits until the server's tilt has changed and the screen's status reports the same
        // value.
        settle { device.tilt != 0f && ptz.ptzStatus.value?.tilt == device.tilt }
        assertEquals(control.find<SeekBar>("sliderTilt").progress.toFloat(), device.tilt)
        assertTrue(device.tilt in 60f..90f)
        // Only tilt was dragged, so pan stays at its starting 40.
        assertEquals(40f, device.pan)
    }

    @Test
    fun ptz_presets_are_listed_moved_to_registered_deleted_and_one_is_home() {
        val activity = ptzCamera()
        val device = server.device("camera-ptz")!!
        val control = tool<com.pelvavio.safieviewer.screen.camera.toolbox.ptz.PTZControlFragment>(activity)
        settle { control.find<SeekBar>("sliderPan").progress == 40 }
        // register the position shown as "Gate"
        tap(control.find("btnRegister")) { dialog() != null }
        dialog()!!.findViewById<EditText>(id("edtPresetName")).setText("Gate")
        tap(dialogButton(DialogInterface.BUTTON_POSITIVE)) { dialogShows("The preset has been registered.") }
        // A new preset goes to the end of the list and stores the current position, pan 40.
        assertEquals(listOf("Door", "Road", "Gate"), synchronized(server.state) { device.presets.map { it.name } })
        assertEquals(40f, device.presets.last().pan)

        val tabs = views(activity.window.decorView).filterIsInstance<TabLayout>().single()
        // The second tab, Presets, holds the preset list.
        tap(tabs.getTabAt(1)!!.view)
        val presets = tool<com.pelvavio.safieviewer.screen.camera.toolbox.ptz.PTZPresetFragment>(activity)
        val list = presets.find<RecyclerView>("listPreset")
        settle { list.adapter!!.itemCount == 3 && shows(activity, "Gate") }
        assertTrue(shows(activity, "Presets: 3"))
        // The row is the name TextView's parent, which holds the delete button used below.
        fun row(name: String) = views(list).filterIsInstance<TextView>().first { it.text == name }.parent as View

        // move to "Road"
        // the server sets pan, tilt and zoom one after another, under its lock
        tap(row("Road")) { synchronized(server.state) { device.pan == 70f } }
        assertEquals(listOf(70f, 10f, 1f), synchronized(server.state) { listOf(device.pan, device.tilt, device.zoom) })

        // "Door" is home, returned to after 30 minutes without control
        tap(presets.find("btnHomePosition")) { dialog() != null }
        // Position 0 is Door, the first preset, so the home id must be 901.
        dialog()!!.findViewById<Spinner>(id("selectPresetName")).setSelection(0)
        dialog()!!.findViewById<EditText>(id("edtScheduleMinutes")).setText("30")
        tap(dialogButton(DialogInterface.BUTTON_POSITIVE)) { dialogShows("The home position has been set.") }
        assertEquals(901, device.homePresetId)
        assertEquals(30 * 60f, device.homeWait) // sent in seconds

        // delete "Road" after confirming
        tap(row("Road").findViewById(id("btnDeletePreset"))) { dialogShows("Delete the preset") }
        tap(dialogButton(DialogInterface.BUTTON_POSITIVE)) { dialogShows("Deleted.") }
        assertEquals(listOf("Door", "Gate"), synchronized(server.state) { device.presets.map { it.name } })
        settle { list.adapter!!.itemCount == 2 && shows(activity, "Presets: 2") }
        assertFalse(shows(activity, "Road"))
        assertTrue(shows(activity, "Presets: 2"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun the_preset_dialogs_refuse_an_empty_name_and_a_return_time_out_of_range() {
        val activity = ptzCamera()
        val control = tool<com.pelvavio.safieviewer.screen.camera.toolbox.ptz.PTZControlFragment>(activity)
        tap(control.find("btnRegister")) { dialog() != null }
        val register = dialogButton(DialogInterface.BUTTON_POSITIVE)
        val name = dialog()!!.findViewById<EditText>(id("edtPresetName"))
        // Register is enabled exactly while the name is not empty.
        assertFalse(register.isEnabled)
        name.setText("A")
        assertTrue(register.isEnabled)
        name.setText("")
        assertFalse(register.isEnabled)
        tap(dialogButton(DialogInterface.BUTTON_NEGATIVE))

        val tabs = views(activity.window.decorView).filterIsInstance<TabLayout>().single()
        tap(tabs.getTabAt(1)!!.view)
        val presets = tool<com.pelvavio.safieviewer.screen.camera.toolbox.ptz.PTZPresetFragment>(activity)
        settle { presets.find<RecyclerView>("listPreset").adapter!!.itemCount == 2 }
        tap(presets.find("btnHomePosition")) { dialog() != null }
        val minutes = dialog()!!.findViewById<EditText>(id("edtScheduleMinutes"))
        val set = dialogButton(DialogInterface.BUTTON_POSITIVE)
        // The return time accepts 5 to 1440 minutes: 4 and 1441 are refused, with the error
        // message shown.
        for ((text, allowed) in listOf("4" to false, "5" to true, "1440" to true, "1441" to false)) {
            minutes.setText(text)
            // Moves the looper clock half a second, so work the dialog posts with a delay has run
            // before the button is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            assertEquals(text, allowed, set.isEnabled)
            assertEquals(text, !allowed, dialogShows("The value is out of range."))
        }
        // the four digits beside the error icon, the message not broken a word a line
        assertTrue(minutes.paint.measureText("1441") <= minutes.width - minutes.totalPaddingLeft - minutes.totalPaddingRight)
        assertTrue(views(dialog()!!.window!!.decorView).filterIsInstance<TextView>().single { it.text == "The value is out of range." }.lineCount <= 2)
        tap(dialogButton(DialogInterface.BUTTON_NEGATIVE))
        val device = server.device("camera-ptz")!!
        // Both dialogs were cancelled, so the presets and the home setting stay as they were.
        assertEquals(2, device.presets.size)
        assertEquals(null, device.homePresetId)
    }
}
