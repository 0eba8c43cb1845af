/*
 * Drives one camera over a BLE GATT link, sending JSON commands and reassembling the replies it
 * reads back. connect() opens GATT. The callback then raises connection priority, requests a
 * 512-byte MTU, discovers services and binds four characteristics. Only after that does it build
 * the CC2Writer and CC2Reader that every command method relies on. Each command goes out through
 * commandSender and is followed by responseHandler.resetAndReadCharacteristic().
 * onCharacteristicRead then polls the status characteristic and collects length-prefixed data
 * chunks into receiveBuffer until the reader is told the reply is complete. The reader reports
 * results back through the on* handlers, which store fields, report numeric states to BleService
 * or issue the next command.
 */
package app.ble.cc2

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanResult
import android.util.Log
import app.ble.camera.session.CameraSession
import app.ble.camera.session.WiFiApInfo
import app.setup.connection.ble.GetIpV4Coroutine
import com.pelvavio.safieviewer.screen.setup_camera.ble.BleService
import java.util.UUID
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Every command method dereferences commandSender and responseHandler with !!, so it must not run
 * before onServicesDiscovered has created them. All command traffic runs on the inherited scope,
 * which disconnect() cancels, so nothing launched on it afterwards runs.
 */
@Suppress("SpellCheckingInspection")
@SuppressLint("MissingPermission")
open class CC2Camera(private val bleService: BleService, cc2ScanResult: ScanResult): CameraSession(bleService, cc2ScanResult) {

    companion object {
        private val TAG = CC2Camera::class.java.simpleName

        /**
         * The service and characteristic UUIDs looked up in onServicesDiscovered; CHAR_UUID_1 to
         * CHAR_UUID_4 map in order to the read, write, notify and data characteristics.
         */
        private val SERVICE_UUID = UUID.fromString("0000FFF0-A556-11E6-A171-00099A000000")
        private val CHAR_UUID_1 = UUID.fromString("0000FFF1-A556-11E6-A171-00099A000000")
        private val CHAR_UUID_2 = UUID.fromString("0000FFF2-A556-11E6-A171-00099A000000")
        private val CHAR_UUID_3 = UUID.fromString("0000FFF3-A556-11E6-A171-00099A000000")
        private val CHAR_UUID_4 = UUID.fromString("0000FFF4-A556-11E6-A171-00099A000000")
    }

    /**
     * The status characteristic, polled by the read callback; its first byte decides whether data
     * can be fetched.
     */
    var readCharacteristic: BluetoothGattCharacteristic? = null
    var writeCharacteristic: BluetoothGattCharacteristic? = null
    var notifyCharacteristic: BluetoothGattCharacteristic? = null
    var dataCharacteristic: BluetoothGattCharacteristic? = null

    /**
     * Per-condition retry counters for the read loop, capped at 300, 10 and 300. Each is reset to
     * 0 when its cap is passed.
     */
    var notReadyRetries = 0
    var errorRetries = 0
    var noDataRetries = 0

    /**
     * Reassembly state for one reply: the buffer sized from the length header, the declared total,
     * and the bytes consumed so far.
     */
    var receiveBuffer: ByteArray? = null
    var expectedLength = 0
    var receivedLength = 0

    var currentPage = 0
    var ipV4Retries = 0

    var commandSender: CC2Writer? = null
    var responseHandler: CC2Reader? = null
    /**
     * Set by release() so the next onIpV4Setting takes its pending branch; cleared at the end of
     * that handler.
     */
    var ipV4Pending = false
    /**
     * Remembered by pause()/resume() so that onRegistered, reached after authorization, picks the
     * matching wired or wireless continuation.
     */
    var wireless = false
    /**
     * True while the next data chunk should carry the 4-byte length header.
     */
    var expectingHeader = true
    var wifiListRetryCount = 0

    /**
     * Closes any previous GATT client before opening a new one, so a reconnect never leaves two
     * clients on the same device. autoConnect is false, so the attempt is direct rather than
     * waiting in the background.
     */
    override fun connect() {
        scope.launch {
            gatt?.close()
            gatt = scanResult.device.connectGatt(bleService, false, gattCallback, BluetoothDevice.TRANSPORT_LE)
            gatt?.connect()
        }
    }

    /**
     * scope.cancel() runs last, inside the launched coroutine, so the GATT calls finish before the
     * scope stops accepting work.
     */
    override fun disconnect() {
        scope.launch {
            gatt?.disconnect()
            gatt?.close()

            scope.cancel()
        }
    }

    /**
     * Sends FWVERSION; the reply ends in onFwVersion.
     */
    override fun onConnected() {
        Log.d(TAG, "getFWVersion")

        scope.launch {
            commandSender!!.writeEncryptedMessage("{\"FWVERSION\":{}}")
            responseHandler!!.resetAndReadCharacteristic()
        }
    }

    /**
     * Waits 500 ms, then sends GETMACADDRESS, answered through onMacAddress.
     */
    override fun onDisconnected() {
        Log.d(TAG, "getMacAddress")

        scope.launch {
            delay(500L)
            commandSender!!.writeEncryptedMessage("{\"GETMACADDRESS\":{}}")
            responseHandler!!.resetAndReadCharacteristic()
        }
    }

    override fun onServicesDiscovered2() {
        Log.d(TAG, "getWifiQuality")

        scope.launch {
            commandSender!!.writeEncryptedMessage("{\"WIFIQUALITY\":{}}")
            responseHandler!!.resetAndReadCharacteristic()
        }
    }

    override fun onCharacteristicRead2() {
        Log.d(TAG, "getWifiSetting")

        scope.launch {
            commandSender!!.writeEncryptedMessage("{\"WIFISETTING\":{}}")
            responseHandler!!.resetAndReadCharacteristic()
        }
    }

    /**
     * Retry path for WIFISETTING, also reached from onWifiSettingComplete. The fourth call gives
     * up, disconnects and reports state 5 instead of re-sending.
     */
    override fun onCharacteristicWrite2() {
        Log.d(TAG, "getWifiSettingInternal")

        // retries is inherited and is not reset in this class, so the limit counts every call
        // since the field was last cleared.
        retries++
        if (retries > 3) {
            Log.d(BleService.TAG, "onGetWiFiSettingError")

            disconnect()

            bleService.updateBleState(5)

            return
        }

        scope.launch {
            delay(3000L)
            commandSender!!.writeEncryptedMessage("{\"WIFISETTING\":{}}")
            responseHandler!!.resetAndReadCharacteristic()
        }
    }

    /**
     * Flags ipV4Pending before sending GETIPV4, so its reply takes the pending branch of
     * onIpV4Setting.
     */
    override fun release() {
        Log.d(TAG, "getWiredStatus")

        ipV4Pending = true

        scope.launch {
            commandSender!!.writeEncryptedMessage("{\"GETIPV4\":{}}")
            responseHandler!!.resetAndReadCharacteristic()
        }
    }

    /**
     * A null modelId returns false. Otherwise the model string must contain "CC-2L", ignoring
     * case, so "cc-2l-x" passes.
     */
    override fun isReady(): Boolean {
        return (modelId ?: return false).contains("CC-2L", true)
    }

    override fun startScan() {
        Log.d(TAG, "onAuthorized")
    }

    /**
     * Sends BYEBYE; its reply leads to onByeBye, which disconnects.
     */
    override fun stopScan() {
        scope.launch {
            commandSender!!.writeEncryptedMessage("{\"BYEBYE\":{}}")
            responseHandler!!.resetAndReadCharacteristic()
        }
    }

    override fun sendRequest() {
        Log.d(TAG, "sendDateTime")

        scope.launch {
            delay(500L)
            commandSender!!.writeEncryptedMessage("{\"GETDATETIME\":{}}")
            responseHandler!!.resetAndReadCharacteristic()
        }
    }

    /**
     * If not yet paired, the auth continuation runs first. onRegistered later uses the wireless
     * flag set here to send the wired or wireless continuation.
     */
    override fun pause() {
        Log.d(TAG, "setWired")

        wireless = false

        if (paired) {
            scope.launch {
                SendWiredContinuation(this, this@CC2Camera).invoke()
            }
        } else {
            scope.launch {
                SendAuthContinuation(this, this@CC2Camera).invoke()
            }
        }
    }

    override fun resume() {
        Log.d(TAG, "setWireless")

        wireless = true

        if (paired) {
            scope.launch {
                SendWirelessContinuation(this, this@CC2Camera).invoke()
            }
        } else {
            scope.launch {
                SendAuthContinuation(this, this@CC2Camera).invoke()
            }
        }
    }

    /**
     * Clears the stored AP list before asking for a fresh one, so onApList merges only into the
     * new results.
     */
    override fun reset() {
        Log.d(TAG, "startScanAp")

        wifiApInfos.clear()

        scope.launch {
            commandSender!!.writeEncryptedMessage("{\"GETWIFIAPLIST\":{}}")
            responseHandler!!.resetAndReadCharacteristic()
        }
    }

    fun onByeBye() {
        Log.d(TAG, "onByeBye")

        Log.d(BleService.TAG, "onByeBye")

        disconnect()
    }

    /**
     * Stores the version and reports state 12.
     */
    fun onFwVersion(targetFwVersion: String) {
        Log.d(TAG, "onFwVersion")

        firmwareVersion = targetFwVersion

        Log.d(BleService.TAG, "onFwVersion")

        bleService.updateBleState(12)
    }

    fun onMacAddress(address: List<String>) {
        Log.d(TAG, "onGetMacAddress")

        macAddresses = address

        Log.d(BleService.TAG, "onGetMadAddress")

        bleService.updateBleState(6)
    }

    fun onWifiSetting(connected: Boolean, address: String, ssid: String) {
        Log.d(TAG, "onGetWiFiSetting")

        this.connected = connected
        ipAddress = address
        connectedSsid = ssid

        bleService.onGetWiFiSetting(this)
    }

    fun onIntroduce() {
        Log.d(TAG, "onIntroduce");

        bleService.authorizeDevice(this, false)
    }

    /**
     * Four outcomes apply when not pending. A disabled setting retries through getIpV4. An owner,
     * or a non-owner with can_device_setting, gets state 8 and BYEBYE. A non-owner without that
     * right runs GetIpV4Coroutine on BleService's authScope.
     */
    fun onIpV4Setting(enabled: Boolean) {
        Log.d(TAG, "onIpV4Setting")

        scanning = enabled

        // Pending path from release(): an enabled setting reports state 15, a disabled one
        // restarts the AP scan via reset().
        if (ipV4Pending) {
            if (scanning) {
                bleService.updateBleState(15)
            } else {
                reset()
            }
        } else {
            Log.d(BleService.TAG, "onGetIpV4")

            if (scanning) {
                if (authorizedDevice!!.is_owner) {
                    bleService.updateBleState(8)

                    stopScan()
                } else {
                    // authorizedDevice must be set before this point, or the !! throws.
                    if (!authorizedDevice!!.can_device_setting) {
                        bleService.authScope.launch {
                            GetIpV4Coroutine(bleService, this@CC2Camera)()
                        }
                    } else {
                        bleService.updateBleState(8)

                        stopScan()
                    }
                }
            } else {
                getIpV4()
            }
        }

        // Cleared on every path, so only the first reply after release() counts as pending.
        ipV4Pending = false
    }

    fun onNetworkUpdated() {
        Log.d(TAG, "onNetworkUpdated")

        getIpV4()
    }

    fun onReadError() {
        Log.d(TAG, "onReadError")

        bleService.onBleCameraError(this, "reader error")
    }

    /**
     * Reached after the auth continuation, so the wired or wireless request chosen earlier in
     * pause()/resume() is sent now.
     */
    fun onRegistered() {
        Log.d(TAG, "onRegistered")

        if (wireless) {
            scope.launch {
                SendWirelessContinuation(this, this@CC2Camera).invoke()
            }
        } else {
            scope.launch {
                SendWiredContinuation(this, this@CC2Camera).invoke()
            }
        }
    }

    /**
     * Stores the arguments in the order given, port into bitRate, timer into wifiQuality and ap
     * into signalLevel, then reports state 13.
     */
    fun onWifiQuality(port: Int, timer: Int, ap: Int) {
        Log.d(TAG, "onWiFiQuality")

        this.bitRate = port
        this.wifiQuality = timer
        this.signalLevel = ap

        Log.d(BleService.TAG, "onWiFiQuality")

        bleService.updateBleState(13)
    }

    fun onWifiSettingComplete() {
        Log.d(TAG, "onWiFiSettingComplete")

        Log.d(BleService.TAG, "onWiFiSettingComplete")

        onCharacteristicWrite2()
    }

    fun onWifiApCount(totalCount: Int) {

    }

    fun onWiredState(wired: Boolean) {

    }

    /**
     * Keeps only APs whose ssid is not already stored. With stored [A] and a batch [A, B], only B
     * is added. BleService is notified after every batch, even when nothing new was added.
     */
    fun onApList(apList: List<WiFiApInfo>) {
        Log.d(TAG, "onApList")

        val newAps = mutableListOf<WiFiApInfo>()

        for (i in apList.indices) {
            var exists = false

            for (info in wifiApInfos) {
                if (apList[i].ssid == info.ssid) {
                    exists = true
                    break
                }
            }

            if (!exists) {
                newAps.add(apList[i])
            }
        }

        wifiApInfos.addAll(newAps)

        bleService.onApFound(this)
    }

    fun onApListAllReceived() {
        Log.d(TAG, "onApListAllReceived")

        Log.d(BleService.TAG, "onApListAllReceived")

        bleService.updateBleState(11)
    }

    /**
     * Reports state 4 before disconnecting.
     */
    fun onApNotFound() {
        Log.d(TAG, "onApNotFound")

        Log.d(BleService.TAG, "onApNotFound")

        bleService.updateBleState(4)

        disconnect()
    }

    /**
     * Waits 2 s, then asks for one page of the AP list by number.
     */
    open fun requestApList(page: Int) {
        scope.launch {
            delay(2000)
            commandSender!!.writeEncryptedMessage("{\"GETWIFIAPLIST\":{\"CURRENTPAGE\":$page}}")
            responseHandler!!.resetAndReadCharacteristic()
        }
    }

    /**
     * Each call waits 8 s before re-sending GETIPV4. The fourth call stops instead, disconnecting
     * and reporting state 9.
     */
    open fun getIpV4() {
        Log.d(TAG, "getIpV4")

        ipV4Retries++
        if (ipV4Retries > 3) {
            Log.d(BleService.TAG, "onGetIpV4SettingError")

            disconnect()

            bleService.updateBleState(9)

            return
        }

        scope.launch {
            delay(8000L)
            commandSender!!.writeEncryptedMessage("{\"GETIPV4\":{}}")
            responseHandler!!.resetAndReadCharacteristic()
        }
    }

    /**
     * All GATT events arrive here; only the read, write, connection, MTU and service-discovery
     * callbacks act, and the rest only log.
     */
    private val gattCallback = object : BluetoothGattCallback() {
        override fun onCharacteristicChanged(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?) {
            Log.d(TAG, "onCharacteristicChanged")
        }

        // Runs a polling loop: reading the status characteristic decides whether to read the data
        // characteristic, wait and poll again, or send an error acknowledgement. Data reads then
        // either finish the reply or return to polling the status for the next chunk.
        override fun onCharacteristicRead(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, status: Int) {
            Log.d(TAG, "onCharacteristicRead status=[$status]")

            if (status == BluetoothGatt.GATT_SUCCESS) {
                val reader = responseHandler!! // CC2Reader
                val camera = reader.camera

                // Branches by identity against the characteristics bound in onServicesDiscovered;
                // a read of any other characteristic does nothing.
                when (characteristic!!) {
                    camera.readCharacteristic -> {
                        // First byte is the status: 0x01 data ready, 0x00 not ready, 0x80 error
                        val `val` = characteristic.value

                        // Ready: fetch the next chunk from the data characteristic.
                        if (`val`[0].toInt() == 0x01) {
                            camera.gatt!!.readCharacteristic(camera.dataCharacteristic)
                        } else if (`val`[0].toInt() == 0x00) {
                            // Not ready: sleeps 100 ms and polls again. After more than 300 tries
                            // (at least 30 s) the counter resets and polling stops with only a log
                            // entry.
                            if (camera.notReadyRetries > 300) {
                                camera.notReadyRetries = 0

                                Log.d(reader.tag, "START_CC2_ch4:NotReady_retryOver")
                            } else {
                                camera.notReadyRetries++

                                try {
                                    Thread.sleep(100L)
                                } catch (e: InterruptedException) {
                                }

                                camera.gatt!!.readCharacteristic(camera.readCharacteristic)
                            }
                        } else if (`val`[0] == 0x80.toByte()) {
                            // Error: writes 0x80 back on the write characteristic, waits 500 ms
                            // and polls the status again, up to 10 times.
                            if (camera.errorRetries > 10) {
                                camera.errorRetries = 0

                                Log.d(reader.tag, "START_CC2_ch4:Error_retryOver")
                            } else {
                                camera.errorRetries++

                                camera.writeCharacteristic!!.value = byteArrayOf(0x80.toByte())

                                try {
                                    Thread.sleep(10L)
                                } catch (e: InterruptedException) {
                                }

                                // The sleeps around this write block the callback thread. They
                                // keep the write and the following read from being issued back to
                                // back.
                                camera.gatt!!.writeCharacteristic(camera.writeCharacteristic)

                                try {
                                    Thread.sleep(500L)
                                } catch (e: InterruptedException) {
                                }

                                camera.gatt!!.readCharacteristic(camera.readCharacteristic)
                            }
                        }
                    }

                    camera.writeCharacteristic -> {
                    }

                    camera.dataCharacteristic -> {
                        val `val` = characteristic.value

                        Log.d(reader.tag, "START_CC2_recvLen(val):" + `val`.size)

                        // An empty data read is retried every 100 ms, up to 300 times. After that
                        // the counter resets and no further read is made.
                        if (`val`.isEmpty()) {
                            Log.d(reader.tag, "START_CC2_ch4:nodata")

                            if (camera.noDataRetries > 300) {
                                camera.noDataRetries = 0

                                Log.d(reader.tag, "START_CC2_ch4:nodata_retryOver")
                            } else {
                                camera.noDataRetries++

                                try {
                                    Thread.sleep(100L)
                                } catch (e: InterruptedException) {
                                }

                                Log.d(reader.tag, "START_CC2_ch4:nodata_retry:" + camera.noDataRetries)

                                camera.gatt!!.readCharacteristic(camera.dataCharacteristic)
                            }
                        } else {
                            // Cleared before parsing so that every later non-empty chunk takes the
                            // continuation branch.
                            if (camera.expectingHeader) {
                                // The first chunk starts with a 4-byte length header
                                camera.expectingHeader = false

                                if (`val`.size >= 4) {
                                    Log.d(reader.tag, "START_CC2_recvLen_val[0]:${`val`[0]}" +
                                            "val[1]:${`val`[1]}" +
                                            "val[2]:${`val`[2]}" +
                                            "val[3]:${`val`[3]}")

                                    Log.d(reader.tag, "START_CC2_recvLen_val[0]:" + String.format("%02X", `val`[0]) +
                                            "val[1]:" + String.format("%02X", `val`[1]) +
                                            "val[2]:" + String.format("%02X", `val`[2]) +
                                            "val[3]:" + String.format("%02X",`val`[3]))

                                    // Turns the first four bytes into the declared payload length;
                                    // zero or negative lengths are reported as a read error.
                                    val dLen = reader.readLength(`val`)

                                    Log.d(reader.tag, "START_CC2_recvLen(dLen):$dLen")

                                    if (dLen <= 0) {
                                        camera.onReadError()
                                    } else {
                                        val temp = ByteArray(dLen)
                                        // Copies what follows the header, capped at the declared
                                        // length. For example, dLen 300 and a 200-byte chunk give
                                        // firstLen 196, so the status is polled for more.
                                        val firstLen = minOf(`val`.size - 4, dLen)
                                        System.arraycopy(`val`, 4, temp, 0, firstLen)

                                        Log.d(reader.tag, "START_CC2_ch4($dLen):${`val`.contentToString()}")

                                        camera.receiveBuffer = temp
                                        camera.expectedLength = dLen
                                        camera.receivedLength = firstLen

                                        if (firstLen < dLen) {
                                            camera.gatt!!.readCharacteristic(camera.readCharacteristic)
                                        } else {
                                            reader.receiveCompleted()
                                        }
                                    }
                                }
                            } else {
                                // temp is the space left in the buffer. Continuing the example,
                                // 104 bytes remain, and a 104-byte chunk fills it exactly.
                                val temp = camera.expectedLength - camera.receivedLength
                                var c = camera.receiveBuffer!!

                                // A chunk that fits is copied whole; a larger one is copied only
                                // up to the remaining space.
                                if (temp >= `val`.size) {
                                    Log.d(reader.tag, "CONT_CC2_recvData(${camera.receivedLength}/${camera.expectedLength}):${c.size}recvLen(valx):${`val`.size}_cc2:")

                                    System.arraycopy(`val`, 0, c, camera.receivedLength, `val`.size)
                                } else {
                                    Log.d(reader.tag, "ERROR_CONT_CC2_recvData(${camera.receivedLength}/${camera.expectedLength}):${c.size}recvLen(valx):${`val`.size}_cc2:$temp")

                                    if (temp > 0) {
                                        System.arraycopy(`val`, 0, c, camera.receivedLength, temp)
                                    }
                                }

                                // Advanced by the full chunk size, so once the total reaches or
                                // passes expectedLength the reply is handed to receiveCompleted.
                                camera.receivedLength += `val`.size

                                if ((camera.expectedLength - camera.receivedLength) > 0) {
                                    camera.gatt!!.readCharacteristic(camera.readCharacteristic)
                                } else {
                                    reader.receiveCompleted()
                                }
                            }
                        }
                    }
                }
            } else {
                bleService.onBleCameraError(this@CC2Camera, "onCharacteristicRead status=[$status]")
            }
        }

        // A successful write releases whatever commandSender is waiting on through
        // releasePendingLatches. A failed write is reported as a camera error.
        override fun onCharacteristicWrite(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, status: Int) {
            Log.d(TAG, "onCharacteristicWrite status=[$status]")

            if (status == BluetoothGatt.GATT_SUCCESS) {
                commandSender!!.releasePendingLatches()
            } else {
                bleService.onBleCameraError(this@CC2Camera, "onCharacteristicWrite status=[$status]")
            }
        }

        @SuppressLint("MissingPermission")
        override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
            Log.d(TAG, "onConnectionStateChange status=[$status] newState=[$newState]")

            // Setup begins here: after the MTU request completes, onMtuChanged continues with
            // service discovery.
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                gatt?.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH)
                gatt?.requestMtu(512)
            } else if (status == 8 && newState == BluetoothProfile.STATE_DISCONNECTED) {
                bleService.onDisconnectFromCamera(this@CC2Camera)
            } else {
                // Every other state change, including a plain disconnect, immediately calls
                // connect() again.
                connect()
            }
        }

        override fun onDescriptorRead(gatt: BluetoothGatt?, descriptor: BluetoothGattDescriptor?, status: Int) {
            Log.d(TAG, "onDescriptorRead status=[$status]")
        }

        override fun onDescriptorWrite(gatt: BluetoothGatt?, descriptor: BluetoothGattDescriptor?, status: Int) {
            Log.d(TAG, "onDescriptorWrite status=[$status]")
        }

        // The negotiated MTU must be stored before discovery, because onServicesDiscovered builds
        // CC2Writer from mtu with !!.
        override fun onMtuChanged(gatt: BluetoothGatt?, mtu: Int, status: Int) {
            Log.d(TAG, "onMtuChanged mtu=[$mtu] status=[$status]")

            if (status == BluetoothGatt.GATT_SUCCESS) {
                this@CC2Camera.mtu = mtu
                gatt!!.discoverServices()
            } else {
                bleService.onBleCameraError(this@CC2Camera, "onMtuChanged mtu=[$mtu] status=[$status]")
            }
        }

        override fun onPhyRead(gatt: BluetoothGatt?, txPhy: Int, rxPhy: Int, status: Int) {
            Log.d(TAG, "onPhyRead status=[$status]")
        }

        override fun onPhyUpdate(gatt: BluetoothGatt?, txPhy: Int, rxPhy: Int, status: Int) {
            Log.d(TAG, "onPhyUpdate status=[$status]")
        }

        override fun onReadRemoteRssi(gatt: BluetoothGatt?, rssi: Int, status: Int) {
            Log.d(TAG, "onReadRemoteRssi status=[$status]")
        }

        override fun onReliableWriteCompleted(gatt: BluetoothGatt?, status: Int) {
            Log.d(TAG, "onReliableWriteCompleted status=[$status]")
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
            Log.d(TAG, "onServicesDiscovered status=[$status]")

            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Binds the four characteristics and creates the writer and reader. Only then does
                // it start the hello continuation, the first message of the session.
                val service = gatt!!.getService(SERVICE_UUID)
                readCharacteristic = service.getCharacteristic(CHAR_UUID_1)
                writeCharacteristic = service.getCharacteristic(CHAR_UUID_2)
                notifyCharacteristic = service.getCharacteristic(CHAR_UUID_3)
                dataCharacteristic = service.getCharacteristic(CHAR_UUID_4)

                commandSender = CC2Writer(this@CC2Camera, mtu!!)
                responseHandler = CC2Reader(this@CC2Camera)

                scope.launch {
                    SendHelloContinuation(this, this@CC2Camera).invoke()
                }
            } else {
                bleService.onBleCameraError(this@CC2Camera, "onServicesDiscovered status=[$status]")
            }
        }
    }
}
