/*
 * Drives the camera-registration screen end to end under Robolectric. Each test signs in, opens
 * CameraDiscoveryActivity from the settings tab, has a StandInBleCamera advertise on the Bluetooth
 * adapter, then goes through search, pick, network settings and the connect button. The helpers
 * run in a fixed order: openRegistration returns the screen, setUp searches and selects the
 * camera, and chooseWifi or typeStaticAddress fill the form. Every UI step goes through tap, which
 * clicks and then polls await until a condition holds. Results are read from the screen and from
 * the server and camera objects, which record tokens, owners, commands and addresses.
 */
package com.pelvavio.safieviewer.screen

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Looper
import android.os.ParcelUuid
import android.provider.Settings
import android.view.View
import android.widget.Checkable
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.pelvavio.safieviewer.AppTestBase
import com.pelvavio.safieviewer.screen.setup_camera.CameraDiscoveryActivity
import com.primeapp.cloudcamera.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.camera.AccessPoint
import stubs.camera.ShadowDeviceRegistClientJNI
import stubs.camera.ShadowPhoneGattServer
import stubs.camera.StandInBleCamera
import stubs.camera.StandInCc1Camera

/**
 * Camera registration over Bluetooth, from the settings tab's "register a camera",
 * with stand-in CC-2 and CC-1 cameras on Robolectric's Bluetooth shadows; then the camera states
 * the setup screen maps to dialogs, and the revocation of a non-owner's authorization.
 */
@RunWith(RobolectricTestRunner::class)
class CameraRegistrationJobsTest : AppTestBase() {
    /**
     * Read anew on each access, so every test sees the application Robolectric made for it.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Shadow of the LocationManager, used to switch location off before the screen opens and back
     * on once the app has sent the person to the location settings.
     */
    private val location get() = shadowOf(app.getSystemService(LocationManager::class.java))

    @Before
    fun phone() {
        // Runs before every test, so each test starts from the base class's Bluetooth phone setup.
        bluetoothPhone()
    }

    /**
     * Every camera hears the same two networks, "Home" and "Office". Tests pick one of them by
     * SSID in chooseWifi, and a wrong password is checked against these entries.
     */
    private fun camera(serial: String, model: String = "CC-2") = StandInBleCamera(serial, model, server).apply {
        accessPoints += AccessPoint("Home", "home-pass")
        accessPoints += AccessPoint("Office", "office-pass", "WPA1/WPA2", 40)
    }

    /** Signs in (unless [main] is signed in), opens the settings tab and taps "register a camera". */
    private fun openRegistration(main: FragmentActivity = (launch() as FragmentActivity).also { signIn(it) }): FragmentActivity {
        (tab(main, "menu_user_settings") as PreferenceFragmentCompat).findPreference<Preference>("register_camera")!!.performClick()
        // Under Robolectric the click only records the intent, so the test takes it here and
        // builds the discovery activity itself; the class-name check makes sure the tap reached
        // the right screen.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(CameraDiscoveryActivity::class.java.name, intent.component!!.className)
        // setup() runs create, start and resume; the wait for the description text makes sure the
        // screen has drawn before the first tap.
        return Robolectric.buildActivity(CameraDiscoveryActivity::class.java, intent).setup().get()
            .also { await { shows(it, app.getString(R.string.ble_setup_description_ccv)) } }
    }

    /**
     * Searches and picks the camera from the list: its network settings, with the access points it
     * hears (once the app's first keep-alive was answered) or the wired network alone.
     */
    private fun setUp(activity: FragmentActivity, camera: StandInBleCamera) {
        // Advertising must come before the search tap; otherwise the search lists nothing, await
        // gives up after 120 s, and rowWith then throws NoSuchElementException.
        camera.advertise(bluetoothAdapter)
        // The search list labels a camera with its serial in brackets, e.g. "[CC-2-A0001]".
        tap(activity.findViewById(id("btnSearch"))) { shows(activity, "[${camera.serial}]") }
        // Two ways to finish. A wired camera is done once the connect button is enabled. A Wi-Fi
        // camera is done once "Office" is listed and the camera has received and answered
        // GETDATETIME, so the form is never filled before the exchange has settled.
        tap(rowWith(activity, "[${camera.serial}]")) {
            activity.findViewById<View>(id("btnConnectToServer"))?.isEnabled == true ||
                shows(activity, "Office") && camera.commands.any { "GETDATETIME" in it } && camera.answered
        }
    }

    /** Picks the access point and types its password. */
    private fun chooseWifi(activity: FragmentActivity, ssid: String, password: String) {
        // The wait for the SSID to appear in rowWifiSsid keeps the password from being typed into
        // a row that has not taken the choice yet.
        tap(rowWith(activity, ssid)) { texts(activity.findViewById(id("rowWifiSsid"))).contains(ssid) }
        type(activity.findViewById(id("rowWifiPassword")), password)
    }

    /** Chooses a static address and sets its rows, each through its input dialog. */
    private fun typeStaticAddress(activity: FragmentActivity, vararg values: String) {
        // The last toggle of the protocol row selects a static address; the rows below are typed
        // into only after the IP row is shown.
        tap(activity.findViewById<View>(id("rowProtocol")).findViewById(id("toggleLast"))) { activity.findViewById<View>(id("rowIpAddress")).isShown }
        // zip pairs rows and values in order, so four values fill IP, mask, gateway and DNS. Extra
        // values are dropped, and missing ones leave the later rows as they were.
        listOf("rowIpAddress", "rowSubnetMask", "rowGateway", "rowDns").zip(values).forEach { (row, value) -> type(activity.findViewById(id(row)), value) }
    }

    /** Taps the row and types the text into its dialog. */
    private fun type(row: View, text: String) {
        // The wait ends only when a dialog with the edtText field exists, so the next line's !!
        // and lookup always find it.
        tap(row) { dialog()?.findViewById<EditText>(id("edtText")) != null }
        dialog()!!.findViewById<EditText>(id("edtText")).setText(text)
        // Waiting until no dialog remains keeps the next row's tap from finding this dialog still
        // open.
        press { dialog() == null }
    }

    /**
     * Finds the first shown TextView whose text contains the string, then climbs its parents
     * (itself included) to the first view with a click listener. Either step throws
     * NoSuchElementException when nothing matches.
     */
    private fun rowWith(activity: Activity, text: String): View =
        views(activity.window.decorView).first { it is TextView && it.isShown && it.text.contains(text) }.let {
            generateSequence(it) { v -> v.parent as? View }.first { v -> v.hasOnClickListeners() }
        }

    /**
     * Clicks at once, with no check that the view is shown or enabled, and waits on the caller's
     * condition.
     */
    private fun tap(view: View, until: () -> Boolean) {
        view.performClick()
        await(done = until)
    }

    /**
     * Lets the app, the camera and the main looper's clock run until [done], up to [seconds]: the
     * clock goes on slowly, enough for the buttons' animations to end, too slowly for the app's
     * 10-second keep-alive to come round.
     */
    private fun await(seconds: Int = 120, done: () -> Boolean) {
        // The deadline is wall-clock time, so a condition that never comes true costs the full
        // [seconds]. await returns quietly at that point and leaves the failure to the caller's
        // assertion.
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < end) {
            // Each round moves the looper clock 10 ms and sleeps 50 ms of real time for the
            // camera's and server's threads. A 5-second real wait therefore advances the app's
            // clock by about 1 second.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(50)
        }
    }

    @Test
    fun registerCameraAsksForTheLocationSettingThePermissionAndBluetoothThenSearches() {
        // Location, the permission and Bluetooth are all off before the screen opens, so the
        // search button must meet each obstacle in turn: location first, then the permission, then
        // Bluetooth.
        location.setLocationEnabled(false)
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        shadowOf(app).denyPermissions(ACCESS_FINE_LOCATION)
        shadowOf(bluetoothAdapter).setEnabled(false)
        val activity = openRegistration()
        assertTrue(shows(activity, app.getString(R.string.ble_setup_description_ccv)))

        // The first search only shows a dialog about location; closing it must send the person to
        // the location source settings.
        tap(activity.findViewById(id("btnSearch"))) { dialog() != null }
        press { dialog() == null }
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        location.setLocationEnabled(true)
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true)

        // With location on, the second search gets as far as the permission request.
        tap(activity.findViewById(id("btnSearch"))) { shadowOf(activity).lastRequestedPermission != null }
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(ACCESS_FINE_LOCATION), request.requestedPermissions.toList())
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION)
        // Robolectric does not answer permission requests itself: the permission is granted on the
        // shadow and the result is then passed to the activity by hand.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        shadowOf(activity).nextStartedActivityForResult // the permission request, answered above
        // peek waits without taking the entry, so the next line can take the Bluetooth enable
        // request and assert on it.
        await { shadowOf(activity).peekNextStartedActivityForResult()?.intent?.action == BluetoothAdapter.ACTION_REQUEST_ENABLE }
        val enable = shadowOf(activity).nextStartedActivityForResult
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.intent.action)

        // The adapter is turned on before RESULT_OK is delivered, so the app's check after the
        // result finds Bluetooth enabled.
        shadowOf(bluetoothAdapter).setEnabled(true)
        shadowOf(activity).receiveResult(enable.intent, Activity.RESULT_OK, null)
        await { shows(activity, app.getString(R.string.ble_setup_looking_for_cameras)) }
        assertTrue(shows(activity, app.getString(R.string.ble_setup_looking_for_cameras)))
        // Exactly one scan must be active, filtering on these two service UUIDs in this order.
        val filters = shadowOf(bluetoothAdapter.bluetoothLeScanner).activeScans.single().scanFilters()
        assertEquals(listOf("00005801-8F80-11E2-B2ED-441319000000", "0000FFF0-A556-11E6-A171-00099A000000").map { ParcelUuid.fromString(it) },
            filters.map { it.serviceUuid })
    }

    @Test
    fun theCameraIsFoundAuthorizedAndListsItsAccessPoints() {
        val camera = camera("CC-2-A0001")
        val activity = openRegistration()
        setUp(activity, camera)
        assertTrue(shows(activity, "Home"))
        assertTrue(shows(activity, "Office"))
        assertTrue(shows(activity, app.getString(R.string.common_camera_mac_address).trim()))
        // One device token for the serial shows that the authorization step ran once during setUp.
        assertEquals(1, server.deviceTokensFor("CC-2-A0001").size)
        // The camera's first recorded command must contain HELLO, so the exchange opens with it.
        assertTrue(camera.commands.first().contains("HELLO"))
    }

    @Test
    fun wifiSettingsWithDhcpRegisterTheCamera() {
        val camera = camera("CC-2-A0002")
        val activity = openRegistration()
        setUp(activity, camera)
        chooseWifi(activity, "Home", "home-pass")
        activity.findViewById<View>(id("btnConnectToServer")).performClick()
        // Both conditions are awaited together, so the assertions below see the camera already
        // online and the owner already recorded.
        await { dialogShows(app.getString(R.string.common_did_register)) && camera.online }
        assertTrue(dialogShows(app.getString(R.string.common_did_register)))
        assertEquals("Home", camera.wifiSsid)
        assertEquals(server.user(MAIL), server.device("CC-2-A0002")?.owner)
        // OK on the success dialog closes the registration screen.
        press { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aWifiPasswordWithAQuoteAndABackslashRegistersTheCamera() {
        // In this Kotlin literal the password holds a double quote and a backslash. The camera
        // joins "Cafe" only if both characters reach it unchanged.
        val camera = camera("CC-2-A0003").apply { accessPoints += AccessPoint("Cafe", "ca\"fe\\1") }
        val activity = openRegistration()
        setUp(activity, camera)
        chooseWifi(activity, "Cafe", "ca\"fe\\1")
        activity.findViewById<View>(id("btnConnectToServer")).performClick()
        await { dialogShows(app.getString(R.string.common_did_register)) && camera.online }
        assertTrue(dialogShows(app.getString(R.string.common_did_register)))
        assertEquals("Cafe", camera.wifiSsid)
    }

    @Test
    fun wiredSettingsWithAStaticAddressRegisterTheCamera() {
        // With lanCable set, setUp finishes once the connect button is enabled, and the Wi-Fi rows
        // must stay hidden.
        val camera = camera("CC-2L-B0001", "CC-2L").apply { lanCable = true }
        val activity = openRegistration()
        setUp(activity, camera)
        assertFalse(activity.findViewById<View>(id("rowWifiSsid")).isShown)
        // Values in row order: IP address, subnet mask, gateway, DNS.
        typeStaticAddress(activity, "10.0.0.5", "255.255.255.0", "10.0.0.1", "10.0.0.1")
        activity.findViewById<View>(id("btnConnectToServer")).performClick()
        await { dialogShows(app.getString(R.string.common_did_register)) && camera.online }
        assertTrue(dialogShows(app.getString(R.string.common_did_register)))
        assertEquals("10.0.0.5", camera.ethAddress)
        assertEquals(server.user(MAIL), server.device("CC-2L-B0001")?.owner)
    }

    @Test
    fun aNonOwnersAuthorizationIsRevokedAfterTheWifiSetup() {
        // The serial is already registered to another account, so the signed-in user's
        // registration must end with its authorization revoked.
        server.addUser("owner@example.com", "password9")
        server.addDevice("owner@example.com", "CC-2-C0001")
        val camera = camera("CC-2-C0001")
        val activity = openRegistration()
        setUp(activity, camera)
        chooseWifi(activity, "Office", "office-pass")
        activity.findViewById<View>(id("btnConnectToServer")).performClick()
        // The wait ends when the camera's last command contains BYEBYE. The assertions then expect
        // no tokens left, the camera offline, and the first owner kept.
        await { dialogShows(app.getString(R.string.common_did_register)) && camera.commands.last().contains("BYEBYE") }
        assertTrue(dialogShows(app.getString(R.string.common_did_register)))
        assertEquals(emptyList<String>(), server.deviceTokensFor("CC-2-C0001"))
        assertFalse(camera.online)
        assertEquals("owner@example.com", server.device("CC-2-C0001")!!.owner.mailAddress)
    }

    @Test
    fun aFailedRevocationShowsTheServerErrorDialog() {
        server.addUser("owner@example.com", "password9")
        server.addDevice("owner@example.com", "CC-2-C0002")
        val camera = camera("CC-2-C0002")
        val activity = openRegistration()
        setUp(activity, camera)
        chooseWifi(activity, "Home", "home-pass")
        activity.findViewById<View>(id("btnConnectToServer")).performClick()
        // Run right after the connect tap, so the app's later server call meets revoked tokens and
        // must show the server error dialog instead of registering.
        server.tokensOf(MAIL).forEach { it.revoked = true } // signed out elsewhere meanwhile
        await { dialogShows(app.getString(R.string.ble_server_error)) }
        assertTrue(dialogShows(app.getString(R.string.ble_server_error)))
        assertEquals("owner@example.com", server.device("CC-2-C0002")!!.owner.mailAddress)
    }

    @Test
    fun aWrongWifiPasswordShowsTheWifiAuthenticationDialogWhoseOkGoesBack() {
        val camera = camera("CC-2-A0003")
        val activity = openRegistration()
        setUp(activity, camera)
        // The camera knows "home-pass" for Home, so "wrong" must fail Wi-Fi authentication: the
        // camera gets no address and the server no device.
        chooseWifi(activity, "Home", "wrong")
        activity.findViewById<View>(id("btnConnectToServer")).performClick()
        await { dialogShows(app.getString(R.string.ble_wifi_auth_error)) }
        assertTrue(dialogShows(app.getString(R.string.ble_wifi_auth_error)))
        assertNull(camera.wifiAddress)
        assertNull(server.device("CC-2-A0003"))
        // the network settings lie over the search screen (its search button enabled again): a tap on LAN reaches LAN
        val lan = activity.findViewById<View>(id("rowNetwork")).findViewById<View>(id("toggleLast"))
        // tapAt delivers a touch where the LAN toggle is drawn rather than calling performClick,
        // so the toggle becomes checked only if the settings view lies on top there.
        tapAt(activity, lan)
        await(5) { (lan as Checkable).isChecked }
        assertTrue((lan as Checkable).isChecked)
        // the camera is let go: OK goes back as the other error dialogs do
        press { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aWiredNetworkWithoutDhcpShowsTheNetworkErrorDialog() {
        // With DHCP off and no static address typed, the wired camera cannot reach the network:
        // the network error dialog shows and nothing is registered.
        val camera = camera("CC-2L-B0002", "CC-2L").apply { lanCable = true; lanDhcp = false }
        val activity = openRegistration()
        setUp(activity, camera)
        activity.findViewById<View>(id("btnConnectToServer")).performClick()
        await { dialogShows(app.getString(R.string.ble_network_connection_error)) }
        assertTrue(dialogShows(app.getString(R.string.ble_network_connection_error)))
        assertNull(server.device("CC-2L-B0002"))
    }

    @Test
    fun losingTheCameraShowsTheDisconnectDialog() {
        val camera = camera("CC-2-A0004")
        val activity = openRegistration()
        setUp(activity, camera)
        // The camera drops out after setUp, with no connect tap, so the disconnect dialog comes
        // from the lost link itself.
        camera.goOutOfRange()
        await { dialogShows(app.getString(R.string.ble_disconnect_camera_error)) }
        assertTrue(dialogShows(app.getString(R.string.ble_disconnect_camera_error)))
    }

    /**
     * A CC-1 camera: its exchange goes through the phone's own GATT server and the native
     * DeviceRegistClient library (stand-ins: the Bluetooth stack under the server, the library).
     * Registered, it shows in the camera list; set up again, a wrong Wi-Fi password gives the Wi-Fi
     * authentication dialog.
     */
    @Test
    @Config(shadows = [ShadowDeviceRegistClientJNI::class, ShadowPhoneGattServer::class])
    fun aCc1CameraIsFoundAuthorizedListsItsAccessPointsAndIsRegistered() {
        // Offers the same two networks as camera(), so chooseWifi works the same for CC-1.
        val camera = StandInCc1Camera("PELVAVIO-0001", server).apply {
            accessPoints += AccessPoint("Home", "home-pass")
            accessPoints += AccessPoint("Office", "office-pass", "WPA1/WPA2", 40)
        }
        // One signed-in main screen serves both registrations; openRegistration(main) reuses it
        // and does not sign in again.
        val main = launch() as FragmentActivity
        signIn(main)
        // Advertised once; both searches below find it.
        camera.advertise(bluetoothAdapter)
        // Searches, picks the camera, chooses Home with the given password and taps connect, with
        // no wait afterwards; each caller awaits its own outcome.
        fun register(password: String): FragmentActivity = openRegistration(main).also { activity ->
            tap(activity.findViewById(id("btnSearch"))) { shows(activity, "[PELVAVIO-0001]") }
            // Unlike setUp, the only sign the CC-1 setup is ready is the "Office" row.
            tap(rowWith(activity, "[PELVAVIO-0001]")) { shows(activity, "Office") }
            chooseWifi(activity, "Home", password)
            activity.findViewById<View>(id("btnConnectToServer")).performClick()
        }

        val activity = register("home-pass")
        await { dialogShows(app.getString(R.string.common_did_register)) && camera.online }
        assertTrue(dialogShows(app.getString(R.string.common_did_register)))
        // the app let go of the camera itself: no lost camera
        await(seconds = 1) { dialogShows(app.getString(R.string.ble_disconnect_camera_error)) }
        assertFalse(dialogShows(app.getString(R.string.ble_disconnect_camera_error)))
        // The CC-1 camera must receive exactly these four requests, in this order.
        assertEquals(listOf("HELLO", "WIFILIST", "AUTH", "WIFISETTING"), camera.requests)
        assertTrue(camera.online)
        assertEquals(server.user(MAIL), server.device("PELVAVIO-0001")?.owner)
        // OK closes the registration screen; the camera list in the main screen must then show the
        // new serial.
        press { activity.isFinishing }
        tab(main, "menu_camera_list")
        settle { shows(main, "PELVAVIO-0001") }
        assertTrue(shows(main, "PELVAVIO-0001"))

        bindBleService() // the registration screen has closed; the camera is set up again
        register("wrong")
        await { dialogShows(app.getString(R.string.ble_wifi_auth_error)) }
        assertTrue(dialogShows(app.getString(R.string.ble_wifi_auth_error)))
        assertNull(camera.wifiAddress)
    }

    @Test
    fun aFailingBluetoothLinkShowsTheBluetoothErrorDialog() {
        // The link fails only after setUp, so search and pick succeed and only the settings
        // exchange meets the failure.
        val camera = camera("CC-2-A0005")
        val activity = openRegistration()
        setUp(activity, camera)
        camera.linkFails = true
        chooseWifi(activity, "Home", "home-pass")
        activity.findViewById<View>(id("btnConnectToServer")).performClick()
        await { dialogShows(app.getString(R.string.alert_title_bluetooth_error)) }
        assertTrue(dialogShows(app.getString(R.string.alert_title_bluetooth_error)))
    }
}
