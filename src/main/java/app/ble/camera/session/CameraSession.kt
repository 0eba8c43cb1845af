/*
 * Abstract base for one BLE camera setup session. It keeps the scan result, connection and scan
 * flags, the GATT handle, Wi-Fi and network settings, details reported by the device, the scanned
 * access points and a random id for each instance. It also declares the scanning, connection,
 * request and lifecycle operations that each subclass implements.
 */
package app.ble.camera.session

import android.bluetooth.BluetoothGatt
import android.bluetooth.le.ScanResult
import com.pelvavio.safieviewer.data.model.AuthorizeDevice
import com.pelvavio.safieviewer.screen.setup_camera.ble.BleService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import java.util.UUID

abstract class CameraSession(
    context: BleService,
    val scanResult: ScanResult
) {
    var connected: Boolean = false
    var scanning: Boolean = false
    var gatt: BluetoothGatt? = null
    var mtu: Int? = null
    var wifiSsid: String? = null
    var wifiPassword: String? = null
    var authorizedDevice: AuthorizeDevice? = null
    var macAddresses: List<String>? = null
    var staticIpAddress: String? = null
    var subnetMask: String? = null
    var gateway: String? = null
    var dns: String? = null
    var secondaryDns: String? = null
    var firmwareVersion: String? = null
    var bitRate: Int? = null
    var wifiQuality: Int? = null
    var signalLevel: Int? = null
    var ipAddress: String? = null
    var connectedSsid: String? = null
    var modelId: String? = null
    var deviceInfo: String? = null
    var paired: Boolean = false
    var retries: Int = 0
    /**
     * The scope has its own Job on the background dispatcher, so coroutines launched here are not
     * tied to a caller's scope.
     */
    val scope = CoroutineScope(Job() + Dispatchers.Default)
    /**
     * The list reference never changes; only its contents can.
     */
    val wifiApInfos: ArrayList<WiFiApInfo> = ArrayList()
    /**
     * Generated once per instance as a random UUID string.
     */
    var sessionId: String = UUID.randomUUID().toString()

    /**
     * Returns "description[serial]" once a device is authorized, and otherwise an empty string.
     */
    fun describeDevice() = authorizedDevice?.let {
        "${it.description}[${it.serial}]"
    } ?: ""

    /**
     * True once the server has answered authorizeDevice for this session; a camera owned by
     * another account also gets here, and its device token is revoked at the end of the setup.
     */
    fun isAuthorized() = authorizedDevice != null

    abstract fun startScan()
    abstract fun stopScan()
    abstract fun connect()
    abstract fun disconnect()
    abstract fun onConnected()
    abstract fun onDisconnected()
    abstract fun sendRequest()
    abstract fun onServicesDiscovered2()
    abstract fun onCharacteristicRead2()
    abstract fun onCharacteristicWrite2()
    abstract fun pause()
    abstract fun resume()
    abstract fun reset()
    abstract fun release()
    abstract fun isReady(): Boolean
}
