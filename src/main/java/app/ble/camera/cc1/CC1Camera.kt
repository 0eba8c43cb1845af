/*
 * Runs a CC-1 camera setup over two BLE roles at once: the phone opens a GATT server that the
 * camera subscribes to, and it also connects as a GATT client to the camera's service. Requests go
 * out through packetSender once the camera has connected to that server. Answers arrive as
 * notifications; readPacket joins them and hands them to deviceSession. Each request step sets
 * deviceSession's single pending answer handler, whose callback stores the decoded values and then
 * reports a state number or result to bleService. The session begins when the camera subscribes
 * and the phone sends Hello, and disconnect ends it by cancelling scope.
 */
package app.ble.camera.cc1

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattServer
import android.bluetooth.BluetoothGattServerCallback
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanResult
import android.util.Log
import app.ble.camera.protocol.CameraProtocol
import app.ble.camera.session.CameraSession
import app.ble.camera.session.WiFiApInfo
import com.pelvavio.safieviewer.screen.setup_camera.ble.BleService
import com.pelvavio.safieviewer.utility.AndroidDeviceRegistClient
import com.pelvavio.safieviewer.utility.DeviceRegistClientJNI
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A CC-1 ("PELVAVIO") camera. The phone serves the characteristic on which CC1Writer notifies the
 * camera of each request, and reads the answers from the camera's own characteristic; the native
 * DeviceRegistClient library of deviceSession builds the requests and reads the answers. The
 * CameraSession steps have the same roles as in CC2Camera.
 */
@SuppressLint("MissingPermission")
class CC1Camera(
    val bleService: BleService,
    scanResult: ScanResult,
    val bluetoothManager: BluetoothManager
) : CameraSession(bleService, scanResult) {

    companion object {
        val TAG = CC1Camera::class.java.simpleName

        /**
         * The camera's service and characteristic, looked up after service discovery;
         * notifications from this characteristic carry the answers.
         */
        val SERVICE_UUID: UUID = UUID.fromString("00005801-8F80-11E2-B2ED-441319000000")
        val CHARACTERISTIC_UUID: UUID = UUID.fromString("00005802-8F80-11E2-B2ED-441319000000")
        // Client characteristic configuration: the camera writes it to be notified.
        val DESCRIPTOR_UUID: UUID = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB")
    }

    var gattServer: BluetoothGattServer? = null
    /**
     * Null until the camera connects to the phone's GATT server. request uses it with !!, so no
     * request may be sent before then.
     */
    var packetSender: CC1Writer? = null
    val deviceSession = CameraProtocol()
    /**
     * Keeps the expected length, the buffer and the bytes read of the answer being joined across
     * notifications. Its error callback reports to bleService.
     */
    private val packetReader = CC1Reader(this, deviceSession) { message -> bleService.onBleCameraError(this, message) }
    /**
     * A mutable box shared with WifiListJob; onApPage writes the next page number into it before
     * each page request.
     */
    private val apPage = Ref.IntRef()

    /**
     * Throws unless connect has set deviceSession.client, so every request step assumes that
     * connect got past creating the client.
     */
    private val client: AndroidDeviceRegistClient get() = deviceSession.client!!

    /**
     * The handler is stored before the write, so an answer cannot arrive without it. Only one
     * request is pending at a time, and a newer request replaces the older one's handler.
     */
    private fun request(message: ByteArray, onAnswer: () -> Unit) {
        deviceSession.onAnswer = onAnswer
        packetSender!!.writeMessage(message)
    }

    override fun connect() {
        // The server job runs before the client job. If creating the native client fails, neither
        // job runs.
        scope.launch {
            // The native library is not part of this build; without it the camera reports an error.
            try {
                deviceSession.client = AndroidDeviceRegistClient()
            } catch (e: LinkageError) {
                bleService.onBleCameraError(this@CC1Camera, "DeviceRegistClient: $e")
                return@launch
            }
            ConnectGattServerJob(this@CC1Camera).run()
            ConnectGattClientJob(this@CC1Camera).run()
        }
    }

    override fun disconnect() {
        // Cancels scope last, from inside its own coroutine, after closing the link, the server
        // and the native client. After that, coroutines launched in scope, such as retry waits or
        // page requests, never run their bodies.
        scope.launch {
            gatt?.disconnect()
            gattServer?.close()
            deviceSession.client?.dispose()

            scope.cancel()
        }
    }

    override fun onConnected() {
        Log.d(TAG, "getFWVersion")
        // Asks for the firmware version; the answer handler reads it from the client and reports
        // state 12.
        request(DeviceRegistClientJNI.AndroidDeviceRegistClient_GetFWVersion(client.nativePtr, client)) {
            firmwareVersion = DeviceRegistClientJNI.AndroidDeviceRegistClient_GetFirmwareVersion(client.nativePtr, client)
            bleService.updateBleState(12)
        }
    }

    override fun onDisconnected() {
        // Sends no request: macAddresses becomes empty and state 6 is reported at once.
        Log.d(TAG, "getMacAddress: a CC-1 camera has no MAC address request")
        macAddresses = listOf()
        bleService.updateBleState(6)
    }

    override fun onServicesDiscovered2() {
        Log.d(TAG, "getWifiQuality")
        // The answer is read as a WiFiQuality record. Its bitrate, quality and signal level are
        // stored in the session before state 13 is reported.
        request(DeviceRegistClientJNI.AndroidDeviceRegistClient_GetWiFiQuality(client.nativePtr, client)) {
            val quality = AndroidDeviceRegistClient.WiFiQuality(DeviceRegistClientJNI.AndroidDeviceRegistClient_GetWifiQuality(client.nativePtr, client), false)
            bitRate = DeviceRegistClientJNI.AndroidDeviceRegistClient_WiFiQuality_bitrate_get(quality.nativePtr, quality)
            wifiQuality = DeviceRegistClientJNI.AndroidDeviceRegistClient_WiFiQuality_quality_get(quality.nativePtr, quality)
            signalLevel = DeviceRegistClientJNI.AndroidDeviceRegistClient_WiFiQuality_signalLevel_get(quality.nativePtr, quality)
            bleService.updateBleState(13)
        }
    }

    override fun onCharacteristicRead2() {
        Log.d(TAG, "getWifiSetting")
        // The answer is read as a WiFiState record. Its connected flag, address and SSID are
        // stored before onGetWiFiSetting is called.
        request(DeviceRegistClientJNI.AndroidDeviceRegistClient_GetWiFiSetting(client.nativePtr, client)) {
            val state = AndroidDeviceRegistClient.WiFiState(DeviceRegistClientJNI.AndroidDeviceRegistClient_GetWiFiState(client.nativePtr, client), false)
            connected = DeviceRegistClientJNI.AndroidDeviceRegistClient_WiFiState_isConnected_get(state.nativePtr, state)
            ipAddress = DeviceRegistClientJNI.AndroidDeviceRegistClient_WiFiState_address_get(state.nativePtr, state)
            connectedSsid = DeviceRegistClientJNI.AndroidDeviceRegistClient_WiFiState_SSID_get(state.nativePtr, state)
            bleService.onGetWiFiSetting(this)
        }
    }

    override fun onCharacteristicWrite2() {
        Log.d(TAG, "getWifiSettingInternal")

        // Each call counts one try. Starting from 0, the fourth call disconnects and reports state
        // 5 instead of reading again.
        retries++
        if (retries > 3) {
            disconnect()
            bleService.updateBleState(5)
            return
        }

        // Otherwise the WiFi setting is read again after 3 seconds. The wait runs in scope, so
        // disconnect stops it.
        scope.launch {
            delay(3000L)
            onCharacteristicRead2()
        }
    }

    override fun release() {
        Log.d(TAG, "getWiredStatus: a CC-1 camera has no wired network")
        // Starts a fresh access point scan from page 0.
        reset()
    }

    override fun isReady() = false

    override fun startScan() {
        Log.d(TAG, "onAuthorized")
    }

    override fun stopScan() {
        Log.d(TAG, "byeBye")
        disconnect()
    }

    override fun sendRequest() {
        Log.d(TAG, "sendDateTime: a CC-1 camera keeps the connection without it")
    }

    override fun pause() {
        Log.d(TAG, "setWired: a CC-1 camera has no wired network")
        // Reports state 9 without sending a request.
        bleService.updateBleState(9)
    }

    override fun resume() {
        Log.d(TAG, "setWireless")
        // Needs authorizedDevice to be set. A null WiFi SSID or password is sent as empty text.
        // The answer leads to onCharacteristicWrite2, which counts a try and then reads the WiFi
        // setting.
        request(DeviceRegistClientJNI.AndroidDeviceRegistClient_Authenticate(client.nativePtr, client, authorizedDevice!!.device_token, wifiSsid ?: "", wifiPassword ?: "")) {
            onCharacteristicWrite2()
        }
    }

    override fun reset() {
        Log.d(TAG, "startScanAp")
        // Clears the found access points before asking for page 0, so a rescan does not keep
        // entries from the last one.
        wifiApInfos.clear()
        apPage.element = 0
        requestApPage()
    }

    private fun requestApPage() {
        // The handler is set before WifiListJob runs, so the page's answer goes to onApPage.
        deviceSession.onAnswer = { onApPage() }
        scope.launch { WifiListJob(this@CC1Camera, apPage).run() }
    }

    private fun onApPage() {
        val page = AndroidDeviceRegistClient.WiFiListRequestState(DeviceRegistClientJNI.AndroidDeviceRegistClient_GetWifiAPPageInfo(client.nativePtr, client), false)
        val count = DeviceRegistClientJNI.AndroidDeviceRegistClient_WiFiListRequestState_numWifiAPs_get(page.nativePtr, page)
        val totalPages = DeviceRegistClientJNI.AndroidDeviceRegistClient_WiFiListRequestState_wifiAPTotalPages_get(page.nativePtr, page)
        // A page count of 0 reports state 4 and ends the session.
        if (totalPages == 0) {
            bleService.updateBleState(4)
            disconnect()
            return
        }
        for (i in 0 until count) {
            val ap = AndroidDeviceRegistClient.WiFiAPInfo(DeviceRegistClientJNI.AndroidDeviceRegistClient_GetWifiAPInfo(client.nativePtr, client, i.toLong()), false)
            // The access point's security names are joined into one text, so the checks below are
            // substring tests; any name containing WPA2 counts as WPA2.
            val security = (0 until DeviceRegistClientJNI.AndroidDeviceRegistClient_WiFiAPInfo_securityListSize(ap.nativePtr, ap))
                .joinToString { DeviceRegistClientJNI.AndroidDeviceRegistClient_WiFiAPInfo_getSecurity(ap.nativePtr, ap, it) }
            val ssid = DeviceRegistClientJNI.AndroidDeviceRegistClient_WiFiAPInfo_ssid_get(ap.nativePtr, ap)
            // The first entry seen for an SSID wins; the same SSID later in the page or on a later
            // page is skipped.
            if (wifiApInfos.none { it.ssid == ssid }) {
                wifiApInfos.add(WiFiApInfo(ssid, DeviceRegistClientJNI.AndroidDeviceRegistClient_WiFiAPInfo_signalLevel_get(ap.nativePtr, ap),
                    security.contains("WEP"), security.contains("WPA1"), security.contains("WPA2")))
            }
        }
        // Listeners hear after every page, so the list grows page by page.
        bleService.onApFound(this)
        // The next page is the camera's current page plus one. With 3 pages, an answer for page 0
        // asks for page 1, and an answer for page 2 sets 3 and reports state 11.
        apPage.element = DeviceRegistClientJNI.AndroidDeviceRegistClient_WiFiListRequestState_wifiAPCurrPage_get(page.nativePtr, page) + 1
        if (apPage.element < totalPages) {
            requestApPage()
        } else {
            bleService.updateBleState(11)
        }
    }

    /**
     * Puts an answer together from the packets that the camera notifies, framed as CC1Writer
     * frames the requests: a start packet (0xff, packet count, 0x52, 0x01, length in two bytes,
     * then data) and continuation packets (0xee, packet number, then data).
     */
    private fun readPacket(packet: ByteArray) {
        val start = packet.isNotEmpty() && packet[0] == 0xff.toByte()
        if (start) {
            // The answer length is big-endian in bytes 4 and 5, so 0x01 and 0x2c give 300. A new
            // start packet drops any partly joined answer.
            packetReader.expectedLength = ((packet[4].toInt() and 0xff) shl 8) or (packet[5].toInt() and 0xff)
            packetReader.buffer = ByteArray(packetReader.expectedLength)
            packetReader.bytesRead = 0
        } else if (packet.isEmpty() || packet[0] != 0xee.toByte()) {
            packetReader.callback("readPacket unknown packet")
            return
        }
        // Data starts after the 6-byte start header or the 2-byte continuation header.
        // Continuations are appended in arrival order, and their packet number is not read.
        val offset = if (start) 6 else 2
        // Bytes past the expected length are dropped. For a 300-byte answer, a 20-byte start
        // packet adds 14 bytes and the rest come in continuations.
        val size = minOf(packet.size - offset, packetReader.expectedLength - packetReader.bytesRead)
        System.arraycopy(packet, offset, packetReader.buffer, packetReader.bytesRead, size)
        packetReader.bytesRead += size
        // The buffer goes to the protocol once it is full. It stays in place until the next start
        // packet replaces it.
        if (packetReader.bytesRead >= packetReader.expectedLength) {
            packetReader.protocol.processCommand(packetReader.buffer)
        }
    }

    /**
     * The Hello exchange names the camera (model id, device info and secret) for authorizeDevice,
     * as the INTRODUCE answer does for a CC-2 camera.
     */
    private fun sendHello() {
        // The Hello answer's modelId, deviceInfo, sessionId and paired are all stored before
        // authorizeDevice is called.
        request(DeviceRegistClientJNI.AndroidDeviceRegistClient_Hello(client.nativePtr, client)) {
            modelId = DeviceRegistClientJNI.AndroidDeviceRegistClient_GetModelID(client.nativePtr, client)
            deviceInfo = DeviceRegistClientJNI.AndroidDeviceRegistClient_GetDeviceInfo(client.nativePtr, client)
            sessionId = DeviceRegistClientJNI.AndroidDeviceRegistClient_GetSecret(client.nativePtr, client)
            paired = DeviceRegistClientJNI.AndroidDeviceRegistClient_IsActive(client.nativePtr, client)
            bleService.authorizeDevice(this, false)
        }
    }

    val gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
            Log.d(TAG, "onConnectionStateChange status=[$status] newState=[$newState]")
            // Service discovery starts only after a successful connect.
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                gatt?.discoverServices()
            } else if (status != BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_DISCONNECTED) {
                // the link was lost (the app's own disconnect ends with GATT_SUCCESS)
                bleService.onDisconnectFromCamera(this@CC1Camera)
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
            Log.d(TAG, "onServicesDiscovered status=[$status]")
            val characteristic = gatt?.getService(SERVICE_UUID)?.getCharacteristic(CHARACTERISTIC_UUID)
            // A failed discovery, or a camera without the expected characteristic, ends in
            // onBleCameraError with no subscription made.
            if (status != BluetoothGatt.GATT_SUCCESS || characteristic == null) {
                bleService.onBleCameraError(this@CC1Camera, "onServicesDiscovered status=[$status]")
                return
            }
            // setCharacteristicNotification only routes notifications to this callback; writing
            // the descriptor is what asks the camera to send them. Without the descriptor, only
            // the local switch is set.
            gatt.setCharacteristicNotification(characteristic, true)
            characteristic.getDescriptor(DESCRIPTOR_UUID)?.let { descriptor ->
                descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                gatt.writeDescriptor(descriptor)
            }
        }

        override fun onCharacteristicChanged(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?) {
            // Each notified value is one packet of an answer; a null value is ignored.
            characteristic?.value?.let { readPacket(it) }
        }
    }

    val serverCallback = object : BluetoothGattServerCallback() {
        override fun onConnectionStateChange(device: BluetoothDevice?, status: Int, newState: Int) {
            Log.d(TAG, "onServerConnectionStateChange status=[$status] newState=[$newState]")
            // The writer is made for whichever device connects to the phone's server and replaces
            // any earlier writer. gattServer must already be open at this point.
            if (newState == BluetoothProfile.STATE_CONNECTED && device != null) {
                packetSender = CC1Writer(gattServer!!, device) { message -> bleService.onBleCameraError(this@CC1Camera, message) }
            }
        }

        override fun onCharacteristicReadRequest(device: BluetoothDevice?, requestId: Int, offset: Int, characteristic: BluetoothGattCharacteristic?) {
            // Read requests get the characteristic's current value back.
            gattServer?.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, characteristic?.value)
        }

        // The camera subscribes to the requests; the session then starts with Hello.
        override fun onDescriptorWriteRequest(device: BluetoothDevice?, requestId: Int, descriptor: BluetoothGattDescriptor?, preparedWrite: Boolean, responseNeeded: Boolean, offset: Int, value: ByteArray?) {
            // Replies to the subscription only when the camera asks for a response. Every
            // descriptor write starts a Hello, even a repeated one.
            if (responseNeeded) {
                gattServer?.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, value)
            }
            scope.launch { sendHello() }
        }
    }
}
