/*
 * Bound Android service that scans over BLE for cameras, wraps each matching scan result in a
 * CameraSession and connects the sessions one at a time. The scan callback stores sessions in
 * pendingCameras and connects a new one only when no other is in progress. After each
 * authorization or failure, connectNextCamera picks the next pending name. Sessions call back into
 * onApFound, onBleCameraError, onGetWiFiSetting and the like, and progress is reported as integer
 * states through updateBleState into stateChannel, which a client reaches through LocalBinder.
 * stopScanning clears all three collections, so startScan2 must run again to restart.
 */
package com.pelvavio.safieviewer.screen.setup_camera.ble

import android.app.Service
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Binder
import android.os.IBinder
import android.os.ParcelUuid
import android.util.Log
import app.ble.camera.session.CameraSession
import app.ble.camera.cc1.CC1Camera
import app.ble.cc2.CC2Camera
import app.network.api.DeviceApi
import app.repository.AppPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.getKoin
import java.io.IOException

class BleService : Service() {
    /**
     * getWiFiSetting is the only writer shown, and it only sets this to true; onGetWiFiSetting
     * reads it.
     */
    var isStopped = false

    companion object {
        val TAG = BleService::class.java.simpleName
    }

    inner class LocalBinder : Binder() {
        val bleService: BleService get() = this@BleService
    }

    /**
     * Carries every value passed to updateBleState, in call order, to whichever bound client reads
     * it.
     */
    val stateChannel = Channel<Int>(100)

    private val binder = LocalBinder()

    private val bleScope = CoroutineScope(Job() + Dispatchers.Default.limitedParallelism(1))

    /**
     * Runs the DeviceApi calls off the main thread; authorizeDevice hops back to Main for its
     * results, but the revoke branch in onGetWiFiSetting reports its state from this scope.
     */
    val authScope = CoroutineScope(Job() + Dispatchers.Default)
    private val resetScope = CoroutineScope(Job() + Dispatchers.Default)
    /**
     * A fresh scope is made for each named scan, so cancelling it in stopScanning drops only that
     * scan's 60-second timeout.
     */
    var timeoutJob: CoroutineScope? = null

    /**
     * 接続に成功したデバイス一覧
     */
    val connectedCameras = HashMap<String, CameraSession>()

    /**
     * スキャンしたデバイス一覧
     */
    val pendingCameras = HashMap<String, CameraSession>()

    /**
     * 接続/ペアに失敗したデバイス一覧
     */
    val failedDeviceNames = ArrayList<String>()

    /**
     * Both repositories are resolved from Koin on first use, not at service creation.
     */
    val authRepository: DeviceApi by lazy { getKoin().get() }
    val bleRepository: AppPreferences by lazy { getKoin().get() }

    /**
     * Bluetoothアダプタ
     */
    val bluetoothAdapter: BluetoothAdapter by lazy {
        val bluetoothManager = getSystemService(BLUETOOTH_SERVICE) as BluetoothManager
        bluetoothManager.adapter
    }

    /**
     * One instance is kept because stopScan must receive the same callback object that was given
     * to startScan.
     */
    val scanCallback = ScanResultCallback()

    /**
     * Kept so requestResetBluetooth can restart the scan with the same name filter.
     */
    private var targetName: String? = null

    /**
     * Last state passed to updateBleState; startScan2 starts a scan only when this is 0 or 102.
     */
    private var bleState = 0

    var currentCamera: CameraSession? = null

    /**
     * An IOException is turned into a null response and handled like an unsuccessful one:
     * disconnect, record the name as failed and move on to the next camera.
     */
    fun authorizeDevice(camera: CameraSession, force: Boolean) {
        Log.d(TAG, "authorizeDevice forceGenerateToken=" + force)
        authScope.launch {
            val response = try {
                authRepository.authorizeDevice(
                    bleRepository.accountName,
                    camera.modelId!!,
                    camera.deviceInfo!!,
                    camera.sessionId,
                    force
                )
            } catch (e: IOException) {
                null
            }
            // Map updates and session calls for the result run on the main thread.
            withContext(Dispatchers.Main) {
                if (response != null && response.isSuccessful) {
                    val authorized = response.body()
                    Log.d(TAG, "authorizeDevice is_owner=${authorized?.is_owner} can_device_setting=${authorized?.can_device_setting} is_activated=${authorized?.is_activated}")
                    camera.authorizedDevice = authorized
                    // Example: activated, not owner, not paired and force false leads to one more
                    // call with force true. In that call this test is false, so the retry happens
                    // at most once.
                    if (authorized?.is_activated == true && authorized.is_owner == false
                        && camera.paired==false && force == false) {
                        // 自分がオーナーじゃ無い場合に、一度、デバイストークンのみ取得して状況をチェックする
                        authorizeDevice(camera, true)
                    } else {
                        if (camera.isAuthorized()) {
                            Log.d(TAG, "authorizeDevice authorized")
                            camera.startScan()
                            connectedCameras[camera.scanResult.device.name] = camera
                            updateBleState(2)
                            connectNextCamera()
                        } else {
                            Log.d(TAG, "authorizeDevice can't setting")
                            camera.disconnect()
                            failedDeviceNames.add(camera.scanResult.device.name)
                            connectNextCamera()
                        }
                    }
                } else {
                    Log.d(TAG, "authorizeDevice failed")
                    camera.disconnect()
                    failedDeviceNames.add(camera.scanResult.device.name)
                    connectNextCamera()
                }
            }
        }
    }

    /**
     * Iterates in HashMap order and calls connect on at most one session: the first name that is
     * neither connected nor failed. If there is none, nothing happens.
     */
    fun connectNextCamera() {
        Log.d(TAG, "connectNextCamera")
        for (ble in pendingCameras) {
            if (!connectedCameras.containsKey(ble.key) && !failedDeviceNames.contains(ble.key)) {
                ble.value.connect()
                break
            }
        }
    }


    fun onApFound(camera: CameraSession) {
        val size = camera.wifiApInfos.size
        Log.d(TAG, "onApFound size=" + size)
        updateBleState(3)
    }

    /**
     * The name is recorded as failed before connectNextCamera runs, so the same session is not
     * picked again.
     */
    fun onBleCameraError(camera: CameraSession, message: String) {
        Log.d(TAG, "onBleCameraError message=[$message]")
        val deviceName = camera.scanResult.device.name
        failedDeviceNames.add(deviceName)
        camera.disconnect()
        updateBleState(100)
        connectNextCamera()
    }

    /**
     * The name is removed from connectedCameras but stays in pendingCameras and is not marked
     * failed, so a later connectNextCamera can pick it again. States 2 and then 98 reach the
     * channel in that order.
     */
    fun onDisconnectFromCamera(camera: CameraSession) {
        Log.d(TAG, "onDisconnectFromCamera")
        connectedCameras.remove(camera.scanResult.device.name)
        camera.disconnect()
        updateBleState(2)
        updateBleState(98)
    }

    fun onGetWiFiSetting(camera: CameraSession) {
        Log.d(TAG, "onGetWiFiSetting")
        if (isStopped) {
            updateBleState(14)
        } else {
            if (camera.connected) {
                // Owners and users allowed to change settings get state 8 at once. Anyone else
                // first has the device token revoked: 8 on success, 7 on an error response or
                // IOException. The session's stopScan runs in both cases.
                if (camera.authorizedDevice!!.is_owner || camera.authorizedDevice!!.can_device_setting) {
                    updateBleState(8)
                    camera.stopScan()
                } else {
                    authScope.launch {
                        val response = try {
                            authRepository.revokeDeviceAuthorization(
                                bleRepository.accountName,
                                camera.authorizedDevice!!.device_token
                            )
                        } catch (e: IOException) {
                            null
                        }
                        if (response?.isSuccessful == true) {
                            updateBleState(8)
                        } else {
                            updateBleState(7)
                        }
                        camera.stopScan()
                    }
                }
            } else {
                camera.onCharacteristicWrite2()
            }


        }
    }

    /**
     * Asks the camera for its firmware version; the answer is reported as state 12.
     */
    fun getFWVersion(camera: CameraSession) {
        Log.d(TAG, "getFWVersion")
        camera.onConnected()
    }

    /**
     * Asks the camera for its Wi-Fi setting only: with isStopped set, onGetWiFiSetting reports
     * state 14 and sends no setting.
     */
    fun getWiFiSetting(camera: CameraSession) {
        Log.d(TAG, "getWiFiSetting")
        isStopped = true
        camera.onCharacteristicRead2()
    }

    /**
     * Asks the camera for its Wi-Fi quality; the answer is reported as state 13.
     */
    fun getWifiQuality(camera: CameraSession) {
        Log.d(TAG, "getWifiQuality")
        camera.onServicesDiscovered2()
    }

    /**
     * Sessions are added to pendingCameras before they can become connected, so disconnecting the
     * pending ones covers the connected ones too. bleState is not reset here.
     */
    fun stopScanning() {
        for (ble in pendingCameras) {
            ble.value.disconnect()
        }
        try {
            // The NullPointerException covers bluetoothLeScanner being null, which the platform
            // returns while Bluetooth is off.
            bluetoothAdapter.bluetoothLeScanner.stopScan(scanCallback)

        } catch (e: NullPointerException) {
        }
        failedDeviceNames.clear()
        pendingCameras.clear()
        connectedCameras.clear()
        timeoutJob?.cancel()
    }

    /**
     * State 0 reopens the startScan2 guard. The two fixed 5-second waits give the adapter time to
     * turn off and on; if it is still off at the rescan, startScan2 reports 102.
     */
    fun requestResetBluetooth() {
        Log.d(TAG, "requestResetBluetooth")


        stopScanning()

        bluetoothAdapter.disable()

        updateBleState(2)

        updateBleState(0)

        resetScope.launch {
            delay(5000)
            bluetoothAdapter.enable()
            delay(5000)
            startScan2(targetName)
        }
    }

    /**
     *
     * カメラを探す
     *
     * @param name 探すカメラの名前
     */
    fun startScan2(name: String?) {
        targetName = name
        // Both early returns leave the guard open: after 102 a later call passes the bleState
        // check; after 101 bleState is 101 and the check stops later calls.
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            updateBleState(101)
            return
        }

        if (!bluetoothAdapter.isEnabled) {
            updateBleState(102)
            return
        }

        // Example: after a scan starts, bleState is 1, so a second call returns here until a
        // reset, a timeout or another state sets it back.
        if (bleState != 0 && bleState != 102) {
            Log.d(TAG, "ble scan already started.")
            return
        }

        updateBleState(1)

        // Cleared so that names that failed in an earlier scan can be tried again.
        failedDeviceNames.clear()
        pendingCameras.clear()
        connectedCameras.clear()

        val settings = ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_POWER)
            .setMatchMode(ScanSettings.MATCH_MODE_STICKY)
            .setNumOfMatches(ScanSettings.MATCH_NUM_ONE_ADVERTISEMENT)
            .build()


        val scanFilter1 = ScanFilter.Builder()
            .setServiceUuid(
                ParcelUuid.fromString("00005801-8F80-11E2-B2ED-441319000000")
            ).build()

        val scanFilter3 = ScanFilter.Builder()
            .setServiceUuid(
                ParcelUuid.fromString("0000FFF0-A556-11E6-A171-00099A000000")
            ).build()

        // A scan result passes when it matches any one filter in the list, so a device advertising
        // either service UUID is reported.
        val filters = ArrayList<ScanFilter>()
        filters.add(scanFilter1)
        filters.add(scanFilter3)

        bluetoothAdapter.bluetoothLeScanner.startScan(filters, settings, scanCallback)

        // Only a scan for a named camera has a timeout; an unnamed scan runs until stopScanning.
        if (targetName != null) {
            timeoutJob = CoroutineScope(Job() + Dispatchers.Default)
            timeoutJob?.launch {
                delay(60 * 1000)
                // stopScanning cancels this very scope, but no suspension point follows, so the
                // next two lines still run.
                stopScanning()
                updateBleState(16)
                // Set directly after state 16 so the next startScan2 passes its guard; 0 itself is
                // not sent on the channel.
                bleState = 0
            }
        }
    }

    /**
     * スキャンした端末の状態を通知
     */
    fun updateBleState(state: Int) {
        Log.d(TAG, "updateBleState [" + state + "]].")
        if (state == 100) {
            // State 100 also logs a stack trace showing which caller reported the error.
            Log.d(TAG, "", Throwable())
        }
        // bleState is updated at once, but the value reaches stateChannel through a coroutine.
        // bleScope runs its launches one at a time, so the values arrive in call order; send
        // suspends when the 100-slot buffer is full.
        bleState = state
        bleScope.launch {
            stateChannel.send(state)
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        Log.d(TAG, "onBind intent=[" + intent + "]")
        return binder
    }

    override fun onCreate() {
        Log.d(TAG, "onCreate")
        super.onCreate()
    }

    /**
     * Stops the scan and disconnects sessions before the service goes away.
     */
    override fun onDestroy() {
        stopScanning()
        Log.d(TAG, "onDestroy")
        super.onDestroy()
    }

    override fun onUnbind(intent: Intent?): Boolean {
        Log.d(TAG, "onUnbind intent=[" + intent + "]")
        return super.onUnbind(intent)
    }

    inner class ScanResultCallback : ScanCallback() {
        override fun onBatchScanResults(results: MutableList<ScanResult>?) {
            Log.d(TAG, "onBatchScanResults")
        }

        /**
         * Results are dropped when the device has no name, the name is already failed or pending,
         * or it differs (ignoring case) from targetName.
         */
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            if (result == null) {
                return
            }
            val device = result.device
            val name = device.name ?: return
            if (failedDeviceNames.contains(name) || pendingCameras.containsKey(name)) {
                return
            }
            if (targetName != null) {
                if (!name.equals(targetName, true)) {
                    return
                }
            }

            val ble : CameraSession
            // Checked in this order, so a name containing both substrings becomes a CC1Camera;
            // names with neither are logged and ignored.
            if (name.contains("PELVAVIO")) {
                ble = CC1Camera(
                    this@BleService, result,
                    getSystemService(BLUETOOTH_SERVICE) as BluetoothManager
                )
            } else if (name.contains("CC-2")) {
                ble = CC2Camera(this@BleService, result)
            } else {
                Log.d(TAG, "onScanResult unknown device name deviceName=[" + name +"]")
                return
            }

            pendingCameras[name] = ble
            // Connects only if every other pending name is already connected or failed. Example:
            // with A failed and B new, B connects at once; with A still in progress, B waits for
            // connectNextCamera.
            if (pendingCameras.keys.all { it == name || connectedCameras.containsKey(it) || failedDeviceNames.contains(it) }) {
                ble.connect()
            }
        }

        /**
         * Failures are only logged; bleState stays at 1, so startScan2 will not start again until
         * something resets it.
         */
        override fun onScanFailed(errorCode: Int) {
            Log.d(
                TAG, "onScanFailed" +
                        " errorCode=[" + errorCode + "]"
            )
        }
    }
}
