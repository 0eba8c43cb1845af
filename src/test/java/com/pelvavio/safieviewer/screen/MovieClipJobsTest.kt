package com.pelvavio.safieviewer.screen

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.pelvavio.safieviewer.AppTestBase
import com.pelvavio.safieviewer.screen.common.InvalidClientIpDialogFragment
import com.pelvavio.safieviewer.screen.common.InvalidTokenDialogFragment
import com.pelvavio.safieviewer.screen.movie_clip.movie_clip.MovieClipActivity
import com.pelvavio.safieviewer.service.DownloadService
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInMedia

/** The movie clips tab: browse, play, rename, delete and download, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class MovieClipJobsTest : AppTestBase() {

    /** Robolectric gives each test its own files folder; FileProvider keeps the first one's in a static cache. */
    @Before
    fun forgetFileProviderRoots() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** Signs in with two clips on the first camera and opens the movie clips tab. */
    private fun clipsTab(): FragmentActivity {
        // Two clips on the same camera let delete and rename check that the other row is left
        // alone.
        server.addClip("camera-1", "Delivery")
        server.addClip("camera-1", "Visitor")
        // Sign-in must finish before the tab is opened, since the tab lists the signed-in user's
        // devices.
        val activity = (launch() as FragmentActivity).also { signIn(it) }
        tab(activity, "menu_movie_clip")
        // row returns null until a row is shown, so this waits for both rows before any test
        // clicks in them.
        settle { row(activity, "Delivery") != null && row(activity, "Visitor") != null }
        return activity
    }

    /** The shown row of the clip with this name. */
    private fun row(activity: FragmentActivity, name: String): View? = views(activity.window.decorView)
        .firstOrNull { it.id == id("movieClipName") && it.isShown && (it as TextView).text == name }?.parent as View?

    private fun clickInRow(activity: FragmentActivity, name: String, idName: String, until: () -> Boolean) {
        // The button is looked up inside the named row, because every row reuses the same view
        // ids; the !! fails the test when the row is not shown.
        row(activity, name)!!.findViewById<View>(id(idName)).performClick()
        settle(until)
    }

    /**
     * Takes the server-assigned id of the first clip with this name; tests use it to build the
     * expected URL and file names.
     */
    private fun clipId(name: String) = server.clips().first { it.name == name }.movieClipId

    /**
     * The app-specific Movies folder on external storage, where the checks below expect the
     * downloaded files.
     */
    private fun moviesDir(): File =
        RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_MOVIES)!!

    private fun notificationManager() =
        RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private fun notifications() = shadowOf(notificationManager())

    /**
     * Takes the most recent recorded start of DownloadService and yields null until the screen has
     * started one, which the settle loops poll for.
     */
    private fun startedDownload(activity: FragmentActivity) =
        shadowOf(activity.application).allStartedServices.lastOrNull { it.component?.className == DownloadService::class.java.name }

    /** Runs the DownloadService that the screen started, until it reports the end on notification 2. */
    private fun runDownload(activity: FragmentActivity): Notification {
        // Reuses the exact intent the screen recorded, so the service receives the clip the screen
        // asked for.
        val intent = startedDownload(activity)!!
        // Runs onCreate and then onStartCommand with flags 0 and start id 1, since the recorded
        // start alone does not run the service.
        Robolectric.buildService(DownloadService::class.java, intent).create().startCommand(0, 1)
        val done = RuntimeEnvironment.getApplication().getString(com.primeapp.cloudcamera.R.string.bottom_text_download_succeeded)
        // Only the success string ends the wait; any other text on notification 2 keeps the loop
        // running.
        settle { notifications().getNotification(2)?.extras?.getString(Notification.EXTRA_TEXT) == done }
        return notifications().getNotification(2)
    }

    @Test
    fun theTabListsEachCameraWithItsClipsAndTheirThumbnails() {
        val activity = clipsTab()
        assertTrue(shows(activity, "Entrance"))
        val thumbnail = row(activity, "Delivery")!!.findViewById<ImageView>(id("movieClipThumbnail"))
        // The thumbnail image arrives after the row is shown, so the check waits for a drawable.
        settle { thumbnail.drawable != null }
        assertNotNull(thumbnail.drawable)
    }

    @Test
    fun playOpensTheClipPlayerOnItsAuthorizedUrl() {
        val activity = clipsTab()
        // Tapping the thumbnail plays the clip; the wait ends once an activity start has been
        // recorded.
        clickInRow(activity, "Delivery", "movieClipThumbnail") { shadowOf(activity).peekNextStartedActivity() != null }
        // nextStartedActivity consumes the recorded start, unlike the peek used while waiting.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(MovieClipActivity::class.java.name, intent.component!!.className)
        val url = intent.dataString!!
        // With server.url ending in a slash, the expected form is
        // <url>media/clip/<clipId>/playlist.m3u8?access_token=..., with the token left open.
        assertTrue(url, url.startsWith("${server.url}media/clip/${clipId("Delivery")}/playlist.m3u8?access_token="))
        // setup takes the player activity through create, start and resume, so its VideoView has
        // been given the URI.
        val player = Robolectric.buildActivity(MovieClipActivity::class.java, intent).setup().get()
        assertEquals(url, shadowOf(player.findViewById<VideoView>(id("playerView"))).videoURIString)
        // the server plays the clip to this URL
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use {
            assertEquals(200, it.code)
            assertTrue(it.body!!.string().startsWith("#EXTM3U"))
        }
    }

    @Test
    fun renameChangesTheClipNameOnTheServerAndInTheList() {
        val activity = clipsTab()
        val clip = clipId("Delivery")
        // The info button opens the rename dialog; the wait ends once its name input exists.
        clickInRow(activity, "Delivery", "movieClipInfo") { dialog()?.findViewById<TextView>(id("movieClipNameInput")) != null }
        // A new, non-empty name enables OK, as renameOkStaysOffForAnEmptyOrUnchangedName shows.
        dialog()!!.findViewById<TextView>(id("movieClipNameInput")).text = "Parcel"
        // The dialog is confirmed, and the app runs until the list shows the new name.
        press { row(activity, "Parcel") != null }
        // The clip is looked up by id, since its name is what changed.
        assertEquals("Parcel", server.clips().first { it.movieClipId == clip }.name)
        assertNotNull(row(activity, "Parcel"))
        assertEquals(null, row(activity, "Delivery"))
    }

    @Test
    fun deleteAfterConfirmingRemovesTheClipFromTheServerAndTheList() {
        val activity = clipsTab()
        // Delete asks first, so the wait is for the confirmation dialog, not for the removal.
        clickInRow(activity, "Delivery", "movieClipDelete") { dialog()?.isShowing == true }
        press { row(activity, "Delivery") == null }
        // Only the untouched clip is left on the server.
        assertEquals(listOf("Visitor"), server.clips().map { it.name })
        assertEquals(null, row(activity, "Delivery"))
        assertNotNull(row(activity, "Visitor"))
    }

    @Test
    fun downloadAsksForStorageThenSavesTheClipAndNotifiesWithItsFile() {
        val activity = clipsTab()
        val clip = clipId("Delivery")
        // Download also starts with a confirmation dialog.
        clickInRow(activity, "Delivery", "movieClipDownload") { dialog()?.isShowing == true }
        // Storage access is not granted yet, so confirming leads to a permission request rather
        // than a started service.
        press { shadowOf(activity).lastRequestedPermission != null }
        // the person allows storage access
        val request = shadowOf(activity).lastRequestedPermission
        // Exactly one permission is requested.
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), request.requestedPermissions.toList())
        shadowOf(activity.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The grant is delivered with the activity's own request code, so its result handler
        // matches the request it made.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // DownloadService is started only after the grant arrives.
        settle { startedDownload(activity) != null }

        val done = runDownload(activity)
        // With nothing in the folder, the file is named after the clip id plus .mp4.
        val file = File(moviesDir(), "$clip.mp4")
        assertEquals(StandInMedia.segment().size.toLong(), file.length())
        // The finished notification is posted on the start_stop channel, while a separate download
        // channel is also created.
        assertEquals("start_stop", done.channelId)
        assertEquals(file.name, done.extras.getString(Notification.EXTRA_TITLE))
        assertNotNull(notificationManager().getNotificationChannel("download"))
        // tapping it opens the video through the app's file provider
        val open = shadowOf(done.contentIntent).savedIntent
        assertEquals("com.primeapp.cloudcamera.file.provider", open.data!!.authority)
        assertEquals("video/*", open.type)
    }

    @Test
    fun renameOkStaysOffForAnEmptyOrUnchangedName() {
        val activity = clipsTab()
        clickInRow(activity, "Delivery", "movieClipInfo") { dialog()?.findViewById<TextView>(id("movieClipNameInput")) != null }
        val input = dialog()!!.findViewById<TextView>(id("movieClipNameInput"))
        val ok = (dialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
        // The input starts out holding the current name, so OK starts out disabled.
        assertEquals("Delivery", input.text.toString())
        assertFalse(ok.isEnabled)
        input.text = ""
        // An empty name keeps OK disabled.
        assertFalse(ok.isEnabled)
        input.text = "Parcel"
        assertTrue(ok.isEnabled)
        input.text = "Delivery"
        // Typing the original name back disables OK again, so the check compares against the
        // current name and not only against emptiness.
        assertFalse(ok.isEnabled)
    }

    @Test
    fun aBlockedAddressShowsTheIpDialogAfterOneDeviceListRequest() {
        // Signing in before setting the flag means only the tab's requests meet the blocked
        // address.
        val activity = (launch() as FragmentActivity).also { signIn(it) }
        server.user(MAIL)!!.invalidClientIp = true
        tab(activity, "menu_movie_clip")
        settle { activity.supportFragmentManager.findFragmentByTag(InvalidClientIpDialogFragment.TAG) != null }
        // a loop would go on fetching meanwhile
        runHalfASecond()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag(InvalidClientIpDialogFragment.TAG))
        assertNull(activity.supportFragmentManager.findFragmentByTag(InvalidTokenDialogFragment.TAG))
        // Exactly one device list request was made, so the error stops the fetching instead of
        // retrying.
        assertEquals(1, server.requests().count { it == "GET /api/movieclip/device/list" })
    }

    @Test
    fun aDownloadWhoseNameExistsGetsTheNextFreeNumber() {
        // Granting before launch skips the permission request, so confirming the dialog starts the
        // download directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = clipsTab()
        val clip = clipId("Delivery")
        File(moviesDir(), "$clip.mp4").writeText("first")
        // Both <clip>.mp4 and <clip>_1.mp4 are taken, each with distinct contents so that
        // overwriting would show.
        File(moviesDir(), "${clip}_1.mp4").writeText("second")
        clickInRow(activity, "Delivery", "movieClipDownload") { dialog()?.isShowing == true }
        press { startedDownload(activity) != null }

        val done = runDownload(activity)
        // For a clip id x, x.mp4 and x_1.mp4 exist, so the free numbers are tried in order and
        // x_2.mp4 is written.
        assertEquals("${clip}_2.mp4", done.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(StandInMedia.segment().size.toLong(), File(moviesDir(), "${clip}_2.mp4").length())
        // The earlier files keep their contents; a numbered name is used instead of overwriting.
        assertEquals("first", File(moviesDir(), "$clip.mp4").readText())
        assertEquals("second", File(moviesDir(), "${clip}_1.mp4").readText())
    }
}
