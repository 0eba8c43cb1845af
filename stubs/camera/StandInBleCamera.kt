// Stand-in for a CC-2 Bluetooth camera (the device is not rebuilt): the camera's side of the setup
// exchange, on Robolectric's Bluetooth shadows. It advertises its service to the LE scanner, serves
// its four characteristics to the app's GATT connection, reads the app's framed (and, after HELLO,
// AES-encrypted) JSON commands and answers them from what it was sent: the access points it hears,
// the Wi-Fi or wired settings it was given, the addresses it got, the device token for the cloud;
// and from its own state: its firmware version and the quality of its Wi-Fi link.
package stubs.camera

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattCharacteristic.PERMISSION_READ
import android.bluetooth.BluetoothGattCharacteristic.PERMISSION_WRITE
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_READ
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.os.SystemClock
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Instant
import java.util.Base64
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/**
 * Advertises [device] under [name] with its service: the phone's next LE scan finds it, and each
 * GATT connection the phone opens to it is handed to [attach].
 */
internal fun advertise(adapter: BluetoothAdapter, device: BluetoothDevice, name: String, service: UUID, attach: (BluetoothGatt) -> Unit) {
    shadowOf(device).setName(name)
    shadowOf(device).setGattConnectionInterceptor { gatt -> attach(gatt) }
    val uuid = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN)
        .putLong(service.leastSignificantBits).putLong(service.mostSignificantBits).array()
    val advertisement = byteArrayOf(2, 0x01, 0x06, 17, 0x07) + uuid + byteArrayOf((name.length + 1).toByte(), 0x09) + name.toByteArray()
    val record = ScanRecord.parseFromBytes(advertisement)
    shadowOf(adapter.bluetoothLeScanner).addScanResult(ScanResult(device, record, -50, SystemClock.elapsedRealtimeNanos()))
}

/** An access point the camera hears. */
class AccessPoint(val ssid: String, val password: String, val security: String = "WPA2", val signal: Int = 70)

/**
 * A CC-2 camera whose Bluetooth name is its serial ("CC-2…"; a "CC-2L" model has a LAN port).
 * Once set up and told BYEBYE, it goes online at [cloud] with the device token it was given.
 */
class StandInBleCamera(val serial: String, val modelId: String, private val cloud: StandInServer) {
    /** Access points in reach, in the order the camera lists them. */
    val accessPoints = mutableListOf<AccessPoint>()
    /** A LAN cable is plugged in; [lanDhcp]: the LAN hands out addresses. */
    var lanCable = false
    var lanDhcp = true
    /** The camera keeps a registration from an earlier setup (INTRODUCE's ACTIVE). */
    var active = false
    /** From now on every GATT read and write ends in an error status (a failing radio link). */
    @Volatile var linkFails = false

    /** Commands received, as the JSON texts. */
    val commands = CopyOnWriteArrayList<String>()
    var deviceToken: String? = null; private set
    /** The Wi-Fi the camera joined and its address there (set by WIFI, or by a test for a camera set up before). */
    var wifiSsid: String? = null
    var wifiAddress: String? = null
    /** The firmware it reports (INTRODUCE, FWVERSION). */
    var firmware = FIRMWARE
    /** Its Wi-Fi link as WIFIQUALITY reports it: bit rate in Mbit/s, quality and signal level in percent. */
    var bitRate = 72
    var quality = 80
    var signalLevel = 70
    var ethAddress: String? = null; private set
    /** The cloud registered or recognised the camera with its device token. */
    @Volatile var online = false; private set

    /** Every answer was read. */
    val answered: Boolean get() = synchronized(this) { answer.let { it == null || answerRead >= it.size } }

    private val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(macAddress(0))
    private val radio = Executors.newSingleThreadScheduledExecutor { Thread(it, "camera $serial").apply { isDaemon = true } }
    private val status = characteristic(STATUS_UUID, PROPERTY_READ)
    private val control = characteristic(CONTROL_UUID, PROPERTY_WRITE)
    private val input = characteristic(INPUT_UUID, PROPERTY_WRITE)
    private val output = characteristic(OUTPUT_UUID, PROPERTY_READ)
    private val incoming = ByteArrayOutputStream()
    private var key: ByteArray? = null
    private var ethConfigured = false
    private var mtu = 23
    /** The answer being read: its 4-byte length first, then the data. */
    private var answer: ByteArray? = null
    private var answerRead = 0

    /** Starts advertising: the phone's next LE scan finds the camera. */
    fun advertise(adapter: BluetoothAdapter) = advertise(adapter, device, serial, SERVICE_UUID) { gatt -> attach(gatt) }

    /** The camera leaves the phone's reach: the link drops with a supervision timeout (status 8). */
    fun goOutOfRange() = shadowOf(device).simulateGattConnectionChange(8, BluetoothProfile.STATE_DISCONNECTED)

    private fun characteristic(uuid: UUID, property: Int) =
        BluetoothGattCharacteristic(uuid, property, if (property == PROPERTY_READ) PERMISSION_READ else PERMISSION_WRITE)
            .apply { value = byteArrayOf(0) }

    /** A new GATT connection from the phone: the camera's service, and the radio between them. */
    private fun attach(gatt: BluetoothGatt) {
        val service = BluetoothGattService(SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        listOf(status, control, input, output).forEach { service.addCharacteristic(it) }
        shadowOf(gatt).addDiscoverableService(service)
        shadowOf(gatt).setGattCallback(Radio(shadowOf(gatt).gattCallback))
        synchronized(this) { key = null; answer = null }
    }

    /**
     * Robolectric calls the app's callback at once, inside the call that caused it; a radio answers
     * later, on its own thread, and (as Android's GATT client) takes one operation at a time: a new
     * one waits until the callback of the one before has run. The camera sees each write and serves
     * each read here.
     */
    private inner class Radio(private val app: BluetoothGattCallback) : BluetoothGattCallback() {
        private val camera = this@StandInBleCamera
        private fun later(block: () -> Unit) {
            radio.schedule({ synchronized(camera) { block() } }, LATENCY_MS, TimeUnit.MILLISECONDS)
        }
        private fun result(status: Int) = if (linkFails) BluetoothGatt.GATT_FAILURE else status

        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) =
            later { app.onConnectionStateChange(gatt, status, newState) }

        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
            this@StandInBleCamera.mtu = mtu
            later { app.onMtuChanged(gatt, mtu, status) }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) = later { app.onServicesDiscovered(gatt, status) }

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) = synchronized(camera) {
            if (!linkFails) written(characteristic.uuid, characteristic.value.copyOf())
            later { app.onCharacteristicWrite(gatt, characteristic, result(status)) }
        }

        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray, status: Int) =
            synchronized(camera) { later {
                characteristic.value = read(characteristic.uuid)
                app.onCharacteristicRead(gatt, characteristic, characteristic.value, result(status))
            } }
    }

    // ------------------------------------------------------------------ frames

    /** Control 8 opens a command, data follows on the input characteristic, control 1 ends it. */
    private fun written(uuid: UUID, value: ByteArray) = synchronized(this) {
        when {
            uuid == CONTROL_UUID && value.contentEquals(byteArrayOf(8)) -> incoming.reset()
            uuid == INPUT_UUID -> incoming.write(value)
            uuid == CONTROL_UUID && value.contentEquals(byteArrayOf(1)) -> received(incoming.toByteArray())
        }
    }

    /** Status: 1 while an answer is waiting to be read, else 0. */
    private fun read(uuid: UUID): ByteArray = synchronized(this) {
        val frame = answer
        when {
            uuid == STATUS_UUID -> byteArrayOf(if (frame != null && answerRead < frame.size) 1 else 0)
            frame == null || answerRead >= frame.size -> byteArrayOf()
            else -> {
                val size = if (answerRead == 0) 4 else minOf(mtu - 3, frame.size - answerRead)
                frame.copyOfRange(answerRead, answerRead + size).also { answerRead += size }
            }
        }
    }

    /** A whole command: its length (4 bytes, little-endian), then the plain HELLO or an encrypted block. */
    private fun received(frame: ByteArray) {
        if (frame.size < 4) return
        val payload = frame.copyOfRange(4, 4 + minOf(littleEndian(frame), frame.size - 4))
        val key = key
        val text = if (key == null) String(payload) else {
            val plain = cipher(Cipher.DECRYPT_MODE, key).doFinal(payload)
            String(plain, 16, littleEndian(plain))
        }
        commands.add(text)
        val json = JSONObject(text)
        val command = json.keys().next()
        answer(command, json.getJSONObject(command))?.let { reply ->
            val data = if (command == "HELLO") reply.toString().toByteArray() else encrypt(reply.toString())
            answer = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(data.size).array() + data
            answerRead = 0
        }
    }

    private fun encrypt(text: String): ByteArray {
        val message = text.toByteArray()
        val plain = ByteBuffer.allocate((message.size + 16 + 16) / 16 * 16).order(ByteOrder.LITTLE_ENDIAN)
            .putInt(message.size).put(ByteArray(12)).put(message).array()
        return cipher(Cipher.ENCRYPT_MODE, key!!).doFinal(plain)
    }

    private fun cipher(mode: Int, key: ByteArray) =
        Cipher.getInstance("AES/CBC/NoPadding").apply { init(mode, SecretKeySpec(key, "AES"), IvParameterSpec(IV)) }

    // ------------------------------------------------------------------ commands

    private fun answer(command: String, args: JSONObject): JSONObject? = when (command) {
        "HELLO" -> {
            key = Base64.getDecoder().decode(StandInServer.sessionKey(serial, args.getString("SECRET")))
            reply("INTRODUCE", "ACTIVE" to active.toString(), "INFO" to serial, "MODELID" to modelId, "VERSION" to firmware)
        }
        "GETMACADDRESS" -> reply("MACADDRESS", *listOfNotNull("WLAN0" to macAddress(1), ("ETH0" to macAddress(2)).takeIf { hasLan }).toTypedArray())
        "GETWIFIAPLIST" -> apPage(args.optInt("CURRENTPAGE", 0))
        "AUTH" -> { deviceToken = args.getString("TOKEN"); reply("REGISTERED") }
        "WIFI" -> {
            val ap = accessPoints.firstOrNull { it.ssid == args.getString("WIFIAP") }
            val joined = ap != null && ap.password == args.getString("PASSWORD")
            wifiSsid = args.getString("WIFIAP")
            wifiAddress = if (joined) args.optJSONObject("STATIC")?.getString("ADDRESS") ?: "192.168.1.${20 + accessPoints.indexOf(ap)}" else null
            reply("WIFIUPDATED")
        }
        "WIFISETTING" -> reply("WIFISETTING", "AVAILABLE" to (wifiAddress != null).toString(), "ADDRESS" to (wifiAddress ?: ""), "SSID" to (wifiSsid ?: ""))
        "NETWORK" -> {
            val eth = args.getJSONObject("ETH0")
            ethConfigured = true
            ethAddress = when {
                !lanCable -> null
                eth.has("STATIC") -> eth.getJSONObject("STATIC").getString("ADDRESS")
                lanDhcp -> "192.168.0.20"
                else -> null
            }
            reply("NETWORKUPDATED")
        }
        "GETIPV4" -> JSONObject().put("IPV4", JSONObject().put("ETH0", reply("ETH0",
            "AVAILABLE" to (lanCable && (!ethConfigured || ethAddress != null)).toString(), "ADDRESS" to (ethAddress ?: "")).getJSONObject("ETH0")))
        "GETDATETIME" -> reply("DATETIME", "NOW" to Instant.now().toString())
        "FWVERSION" -> reply("FWVERSION", "FW_VER" to firmware)
        "WIFIQUALITY" -> JSONObject().put("WIFIQUALITY", JSONObject().put("BITRATE", bitRate).put("QUALITY", quality).put("SIGNAL_LEVEL", signalLevel))
        "BYEBYE" -> {
            // Out of setup: with a network and a device token the camera goes online.
            val token = deviceToken
            if (token != null && (wifiAddress != null || ethAddress != null)) online = cloud.cameraOnline(token, modelId)
            reply("BYEBYE")
        }
        else -> null
    }

    /** A page of [AP_PAGE] access points; LIST maps each SSID to its security and signal. */
    private fun apPage(page: Int): JSONObject {
        val pages = (accessPoints.size + AP_PAGE - 1) / AP_PAGE
        val list = JSONObject()
        accessPoints.drop(page * AP_PAGE).take(AP_PAGE).forEach { list.put(it.ssid, JSONObject().put("SECURITY", it.security).put("SIGNAL", it.signal)) }
        return JSONObject().put("WIFILIST", JSONObject().put("CURRENTPAGE", page.toString()).put("TOTALPAGES", pages.toString()).put("LIST", list))
    }

    private fun reply(name: String, vararg fields: Pair<String, String>) =
        JSONObject().put(name, JSONObject().apply { fields.forEach { put(it.first, it.second) } })

    private val hasLan get() = modelId.contains("CC-2L")

    private fun macAddress(port: Int) =
        "02:" + serial.hashCode().toUInt().toString(16).uppercase().padStart(8, '0').chunked(2).joinToString(":") + ":0$port"

    private fun littleEndian(bytes: ByteArray) = ByteBuffer.wrap(bytes, 0, 4).order(ByteOrder.LITTLE_ENDIAN).int

    companion object {
        val SERVICE_UUID: UUID = UUID.fromString("0000FFF0-A556-11E6-A171-00099A000000")
        private val STATUS_UUID = UUID.fromString("0000FFF1-A556-11E6-A171-00099A000000")
        private val CONTROL_UUID = UUID.fromString("0000FFF2-A556-11E6-A171-00099A000000")
        private val INPUT_UUID = UUID.fromString("0000FFF3-A556-11E6-A171-00099A000000")
        private val OUTPUT_UUID = UUID.fromString("0000FFF4-A556-11E6-A171-00099A000000")
        /** The protocol's fixed AES-CBC initial vector. */
        private val IV = byteArrayOf(125, -67, -86, 25, 56, -108, 69, 82, 100, 103, 77, -97, -79, 72, -75, 46)
        private const val FIRMWARE = "2.1.0"
        private const val AP_PAGE = 5
        private const val LATENCY_MS = 30L
    }
}
