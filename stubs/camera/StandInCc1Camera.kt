// Stand-in for a CC-1 ("PELVAVIO") Bluetooth camera (the device is not rebuilt): the camera's side
// of the setup exchange, on Robolectric's Bluetooth shadows. It advertises and serves its
// characteristic, on which it notifies its answers. Once the phone has subscribed to it, it joins the
// phone's own GATT server over the same link and subscribes to the phone's characteristic, on which
// the app notifies its requests (ShadowPhoneGattServer, below, stands in for the Bluetooth stack
// under that server). Requests and answers are in the stand-ins' own plain format (CameraMessage,
// made and read by ShadowDeviceRegistClientJNI), cut into the 20-byte packets of the app's CC1Writer
// framing. It answers from its own state: its firmware, the access points it hears, the one it
// joined with the Wi-Fi settings it was given, and its address there; with those, once the phone
// lets go, it goes online at the stand-in server with the device token it was given.
package stubs.camera

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattServer
import android.bluetooth.BluetoothGattServerCallback
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.bluetooth.BluetoothStatusCodes
import java.io.ByteArrayOutputStream
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowBluetoothGattServer
import stubs.server.StandInServer

/** A CC-1 camera whose Bluetooth name is its serial ("PELVAVIO…"); it goes online at [cloud]. */
class StandInCc1Camera(val serial: String, private val cloud: StandInServer) {
    /** Access points in reach, in the order the camera lists them. */
    val accessPoints = mutableListOf<AccessPoint>()

    /** Requests received, by name. */
    val requests = CopyOnWriteArrayList<String>()
    private var deviceToken: String? = null
    var wifiAddress: String? = null; private set
    /** The cloud registered or recognised the camera with its device token. */
    @Volatile var online = false; private set

    private val device = BluetoothAdapter.getDefaultAdapter()
        .getRemoteDevice("02:CC:01:" + "%06X".format(serial.hashCode() and 0xffffff).chunked(2).joinToString(":"))
    private val secret = UUID.randomUUID().toString()
    private var joined: AccessPoint? = null
    private val radio = Executors.newSingleThreadScheduledExecutor { Thread(it, "camera $serial").apply { isDaemon = true } }
    private val characteristic = BluetoothGattCharacteristic(
        CHARACTERISTIC_UUID, BluetoothGattCharacteristic.PROPERTY_READ or BluetoothGattCharacteristic.PROPERTY_NOTIFY,
        BluetoothGattCharacteristic.PERMISSION_READ
    ).apply {
        addDescriptor(BluetoothGattDescriptor(DESCRIPTOR_UUID, BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE))
    }
    /** The phone's connection to the camera and the app's callback on it. */
    private var phone: BluetoothGatt? = null
    private var app: BluetoothGattCallback? = null
    private val incoming = ByteArrayOutputStream()
    private var expected = 0

    /** Starts advertising: the phone's next LE scan finds the camera. */
    fun advertise(adapter: BluetoothAdapter) = advertise(adapter, device, serial, SERVICE_UUID) { gatt -> attach(gatt) }

    /** A new GATT connection from the phone: the camera's service, and the radio between them. */
    private fun attach(gatt: BluetoothGatt) {
        shadowOf(gatt).addDiscoverableService(
            BluetoothGattService(SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply { addCharacteristic(characteristic) })
        shadowOf(gatt).allowCharacteristicNotification(characteristic)
        synchronized(this) { phone = gatt; app = shadowOf(gatt).gattCallback }
        shadowOf(gatt).setGattCallback(Radio(shadowOf(gatt).gattCallback))
    }

    /**
     * Robolectric calls the app's callback at once, inside the call that caused it; a radio answers
     * later, on its own thread. The link coming up reaches the phone's GATT server too; once the
     * phone has subscribed to the camera's characteristic, the camera subscribes to the phone's.
     */
    private inner class Radio(private val app: BluetoothGattCallback) : BluetoothGattCallback() {
        private fun later(block: () -> Unit) {
            radio.schedule(block, LATENCY_MS, TimeUnit.MILLISECONDS)
        }

        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            val server = ShadowPhoneGattServer.opened
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                later { server?.notifyConnection(device); app.onConnectionStateChange(gatt, status, newState) }
            } else {
                ShadowPhoneGattServer.cameras.remove(device.address)
                later { server?.notifyDisconnection(device); app.onConnectionStateChange(gatt, status, newState); leftSetup() }
            }
        }

        /**
         * Radio forwards only connection changes, service discovery and descriptor writes. Every
         * other callback falls to BluetoothGattCallback's empty methods, so the app's callback
         * never hears of reads, writes or MTU changes on this link, unlike Android, which delivers
         * them all.
         */
        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) = later { app.onServicesDiscovered(gatt, status) }

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) = later {
            app.onDescriptorWrite(gatt, descriptor, status)
            if (descriptor.value.contentEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) subscribeToPhone()
        }
    }

    /** Writes the client configuration of the phone's characteristic; the phone's answer admits the camera. */
    private fun subscribeToPhone() {
        val server = ShadowPhoneGattServer.opened ?: return
        val descriptor = server.characteristic()?.getDescriptor(DESCRIPTOR_UUID) ?: return
        ShadowPhoneGattServer.cameras[device.address] = this
        server.gattServerCallback.onDescriptorWriteRequest(device, 1, descriptor, false, true, 0, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
        if (server.responses.none { it.contentEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE) }) {
            ShadowPhoneGattServer.cameras.remove(device.address)
        }
    }

    /** Out of setup (the phone let go): with a network and a device token the camera goes online. */
    private fun leftSetup() {
        val token = deviceToken ?: return
        deviceToken = null
        online = joined != null && cloud.cameraOnline(token, MODEL_ID)
    }

    // ------------------------------------------------------------------ packets

    /** A packet the app notified on the phone's characteristic: a start packet (0xff) or a continuation (0xee). */
    internal fun notified(packet: ByteArray): Boolean = synchronized(this) {
        when {
            packet.size >= 6 && packet[0] == 0xff.toByte() -> {
                expected = ((packet[4].toInt() and 0xff) shl 8) or (packet[5].toInt() and 0xff)
                incoming.reset()
                incoming.write(packet, 6, packet.size - 6)
            }
            packet.size >= 2 && packet[0] == 0xee.toByte() -> incoming.write(packet, 2, packet.size - 2)
            else -> return false
        }
        if (incoming.size() >= expected) {
            val request = incoming.toByteArray().copyOf(expected)
            radio.schedule({ received(CameraMessage.of(request)) }, LATENCY_MS, TimeUnit.MILLISECONDS)
        }
        true
    }

    private fun received(request: CameraMessage) {
        requests.add(request.name)
        val answer = answer(request)?.toBytes() ?: return
        // framed as CC1Writer frames: start packet with the count, 0x52 0x01 and the length, then continuations
        val packets = listOf(answer.copyOf(minOf(14, answer.size))) + answer.drop(14).chunked(18).map { it.toByteArray() }
        packets.forEachIndexed { i, data ->
            val header = if (i == 0) byteArrayOf(0xff.toByte(), packets.size.toByte(), 0x52, 0x01, (answer.size shr 8).toByte(), answer.size.toByte())
            else byteArrayOf(0xee.toByte(), i.toByte())
            val (gatt, callback) = synchronized(this) { phone to app }
            characteristic.value = header + data
            callback?.onCharacteristicChanged(gatt!!, characteristic, header + data)
        }
    }

    // ------------------------------------------------------------------ requests

    private fun answer(request: CameraMessage): CameraMessage? = when (request.name) {
        "HELLO" -> CameraMessage("INTRODUCE", listOf("model" to MODEL_ID, "info" to serial, "secret" to secret, "active" to online.toString()))
        "FWVERSION" -> CameraMessage("FWVERSION", listOf("version" to FIRMWARE))
        "WIFIQUALITY" -> CameraMessage("WIFIQUALITY", listOf(
            "bitrate" to (if (joined != null) LINK_RATE else 0).toString(), "quality" to ((joined?.signal ?: 0) / 20).toString(),
            "signal" to (joined?.signal ?: 0).toString()))
        "WIFISETTING" -> CameraMessage("WIFISETTING", listOf("connected" to (joined != null).toString(), "address" to (wifiAddress ?: ""), "ssid" to (joined?.ssid ?: "")))
        "WIFILIST" -> {
            val page = request.field("page").toInt()
            CameraMessage("WIFILIST", listOf("page" to page.toString(), "pages" to ((accessPoints.size + AP_PAGE - 1) / AP_PAGE).toString()) +
                accessPoints.drop(page * AP_PAGE).take(AP_PAGE).flatMap { listOf("ssid" to it.ssid, "signal" to it.signal.toString(), "security" to it.security) })
        }
        "AUTH" -> {
            // joins the access point it was told, if the password is right
            deviceToken = request.field("token")
            joined = accessPoints.firstOrNull { it.ssid == request.field("ssid") && it.password == request.field("password") }
            wifiAddress = joined?.let { "192.168.1.${20 + accessPoints.indexOf(it)}" }
            CameraMessage("AUTH", listOf("joined" to (joined != null).toString()))
        }
        else -> null
    }

    companion object {
        private val SERVICE_UUID = UUID.fromString("00005801-8F80-11E2-B2ED-441319000000")
        private val CHARACTERISTIC_UUID = UUID.fromString("00005802-8F80-11E2-B2ED-441319000000")
        private val DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB")
        private const val MODEL_ID = "CC-1"
        private const val FIRMWARE = "1.4.2"
        /** Mbit/s on the access point joined. */
        private const val LINK_RATE = 72
        private const val AP_PAGE = 5
        private const val LATENCY_MS = 30L
    }
}

/**
 * Robolectric's shadow of the phone's GATT server with the Bluetooth stack under it: Robolectric
 * registers the server with no stack, so a notification the app sends on it fails; here it reaches
 * the stand-in camera subscribed at that address. The app's last opened server is where a camera
 * connects to.
 */
@Implements(BluetoothGattServer::class)
class ShadowPhoneGattServer : ShadowBluetoothGattServer() {
    override fun setGattServerCallback(callback: BluetoothGattServerCallback) {
        super.setGattServerCallback(callback)
        opened = this
    }

    internal fun characteristic() = getService(SERVICE_UUID)?.getCharacteristic(CHARACTERISTIC_UUID)

    /**
     * The characteristic and the confirm flag are ignored, and the server callback's
     * onNotificationSent is never called. Android sends an indication when confirm is true and
     * reports each notification sent. A packet the camera does not take as a frame also gives
     * ERROR_DEVICE_NOT_CONNECTED here.
     */
    @Implementation
    fun notifyCharacteristicChanged(device: BluetoothDevice, characteristic: BluetoothGattCharacteristic, confirm: Boolean, value: ByteArray): Int =
        if (!isClosed && cameras[device.address]?.notified(value) == true) BluetoothStatusCodes.SUCCESS else BluetoothStatusCodes.ERROR_DEVICE_NOT_CONNECTED

    companion object {
        private val SERVICE_UUID = UUID.fromString("00005801-8F80-11E2-B2ED-441319000000")
        private val CHARACTERISTIC_UUID = UUID.fromString("00005802-8F80-11E2-B2ED-441319000000")
        @Volatile internal var opened: ShadowPhoneGattServer? = null
        /** Stand-in cameras subscribed to a phone's characteristic, by address. */
        internal val cameras = ConcurrentHashMap<String, StandInCc1Camera>()
    }
}
