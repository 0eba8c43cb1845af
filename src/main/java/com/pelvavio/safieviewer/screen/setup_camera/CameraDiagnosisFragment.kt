/*
 * Runs an on-device diagnosis of one camera whose Device is passed in the arguments. It binds to
 * BleService and starts a scan for the camera's serial once location permission is granted. It
 * then reacts to integer states read from the service's stateChannel by asking the matched
 * CameraSession for further readings and writing them into the view. Alongside the BLE flow, a
 * socket probe to a fixed host and port and a ping to the camera's IP address fill the internet
 * and ping rows. Results are kept in fields so that, when the user confirms the support dialog,
 * they are formatted into one message and handed to DeviceSettingsInquiryFragment.
 */
package com.pelvavio.safieviewer.screen.setup_camera

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.ui.binding.FragmentCameraDiagnosisBinding
import app.core.viewer.isGranted
import app.setup.connection.CameraDiagnosisViewModel
import app.setup.connection.DiagnosisMessageObserver
import app.setup.connection.DiagnosisShareObserver
import app.setup.connection.DiagnosisUnshareObserver
import app.ble.camera.session.CameraSession
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.data.model.Device
import com.pelvavio.safieviewer.screen.camera.device_settings.inquiry.DeviceSettingsInquiryFragment
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment
import com.pelvavio.safieviewer.screen.setup_camera.ble.BleService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.net.Socket

/**
 * Expects a serializable Device under the "device" argument key; without it the send button gets
 * no listener and the scan runs with a null serial.
 */
class CameraDiagnosisFragment: Fragment() {
    /**
     * Obtained via Koin; its three LiveData streams are observed in onViewCreated and reset
     * through clearLiveData in onDestroyView.
     */
    private val viewModel: CameraDiagnosisViewModel by viewModel()
    lateinit var binding: FragmentCameraDiagnosisBinding

    private var device: Device? = null
    /**
     * Set when the binding to BleService connects and cleared on disconnect; startScan does
     * nothing while it is null.
     */
    private var bleService: BleService? = null
    /**
     * Runs the loop that consumes the service's state channel on Default, so every branch that
     * touches binding hops to uiScope first.
     */
    private val bleScope = CoroutineScope(Job() + Dispatchers.Default)
    /**
     * The connected camera whose authorized serial matches device; chosen in state 2 and then read
     * by the later states and by the share message.
     */
    private var cameraSession: CameraSession? = null
    /**
     * null means the check has not produced a result yet; internetText and pingText map null to
     * their "unknown" strings.
     */
    private var internetResult: Boolean? = null
    private var pingResult: Boolean? = null
    /**
     * Runs the blocking socket probe off the main thread.
     */
    private val internetScope = CoroutineScope(Job() + Dispatchers.Default)
    /**
     * Main-dispatched scope used for all binding updates made from the background scopes.
     */
    private val uiScope = CoroutineScope(Job() + Dispatchers.Main)
    private val serviceConnection = ServiceConnectionHandler()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCameraDiagnosisBinding.inflate(inflater, container, false)
        // The as? cast yields null if the argument is missing or is not a Device, and then the
        // header texts stay unset.
        device = (arguments?.getSerializable("device") as? Device)?.also {
            binding.secondText = it.setting.name
            binding.firstText = it.model.description
            binding.thirdText = it.serial

            // The server row comes from the Device's own status rather than from BLE, so it is
            // filled at once.
            binding.cameraDiagnosisCamServerConnection.setValueText(cameraServerText(it))
        }
        if (device != null) {
            // The confirm dialog's OK comes back through onActivityResult with REQUEST_CODE_SHARE,
            // where the inquiry message is built.
            binding.btnSendInquiry.setOnClickListener {
                OkCancelPreferenceDialogFragment.showOkCancel(
                    this,
                    REQUEST_CODE_SHARE,
                    null,
                    getString(R.string.camera_diagnosis_alert_message_send_to_support)
                )
            }
        }


        activity?.apply {
            // BIND_AUTO_CREATE creates the service if needed; the BleService instance arrives
            // later in ServiceConnectionHandler.onServiceConnected, not from this call.
            bindService(Intent(this, BleService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        activity?.apply {
            // This unbinds the service bound in onCreateView. The coroutines started for this view
            // are cancelled so they stop posting into binding; the scopes stay usable for a new view.
            unbindService(serviceConnection)
        }
        bleScope.coroutineContext.cancelChildren()
        internetScope.coroutineContext.cancelChildren()
        uiScope.coroutineContext.cancelChildren()
        viewModel.clearLiveData()
        // Hides any progress left visible by a scan that was still running when the view went
        // away.
        binding.progressDiagnosis.isVisible = false
    }

    override fun onStart() {
        super.onStart()

        val activity = activity
        if (activity != null) {
            // Lets the screen follow the user's rotation setting while this fragment is started.
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            REQUEST_CODE_PERMISSION -> {
                // isGranted(0) checks the first result, the only permission requested with this
                // code; on denial nothing further happens and no scan runs.
                if (grantResults.isGranted(0)) {
                    startScan()
                }
                return
            }
        }
    }

    override fun onResume() {
        super.onResume()

        (activity as? AppCompatActivity)?.supportActionBar?.setTitle(R.string.camera_setting_camera_diagnose)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = activity
        // Scans only with fine location permission. Otherwise it shows either a rationale dialog,
        // whose OK re-requests the permission via onActivityResult, or the system request,
        // answered in onRequestPermissionsResult. A null activity also takes the else path.
        if (activity != null && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED) {
            // bleService may still be null here because binding is asynchronous;
            // onServiceConnected calls startScan again.
            startScan()
        } else {
            if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                OkCancelPreferenceDialogFragment.showWithCancel(
                    this,
                    REQUEST_CODE_SHOULD_SHOW_RATIONALE,
                    null,
                    context?.getString(R.string.bottom_text_no_accessibility_to_location) ?: "",
                    R.string.bottom_text_to_setting
                )
            } else {
                requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_CODE_PERMISSION)
            }
        }

        // Observers are tied to viewLifecycleOwner so they detach in onDestroyView together with
        // the binding.
        viewModel.inquiryResultLiveData.observe(
            viewLifecycleOwner,
            DiagnosisShareObserver(this)
        )
        viewModel.messageLiveData.observe(viewLifecycleOwner, DiagnosisMessageObserver(this))
        viewModel.shareSuccessLiveData.observe(
            viewLifecycleOwner,
            DiagnosisUnshareObserver(this)
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every handled request needs RESULT_OK, so a cancelled dialog or a refused Bluetooth
        // enable request is ignored.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // Bluetooth was switched on after the request made in state 102, so the scan is
            // retried.
            REQUEST_CODE_REQUEST_BLE -> startScan()
            REQUEST_CODE_SHOULD_SHOW_RATIONALE -> requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_CODE_PERMISSION)
            REQUEST_CODE_REQUEST_SHARE_DIAGNOSIS -> {
                viewModel.shareWithSupport(device!!.deviceId)
                // Progress stays shown while the view model shares the device with support.
                binding.progressDiagnosis.isVisible = true
            }
            REQUEST_CODE_SHARE -> {
                // Builds the report from whatever has been gathered so far, passing 14 arguments
                // whose order must match the placeholders of camera_diagnosis_result. For example,
                // if no camera matched, cameraSession is null and arguments four to eleven become
                // "-", while ping and internet still show their "unknown" strings. The device name
                // alone has no "-" fallback.
                val inquiryMessage = getString(
                    R.string.camera_diagnosis_result,
                    *arrayOf(
                        device?.setting?.name,
                        device?.model?.modelId ?: "-",
                        device?.serial ?: "-",
                        cameraSession?.run { activeStatusText(this) } ?: "-",
                        cameraSession?.firmwareVersion ?: "-",
                        cameraSession?.run { wifiConnectionText(this) } ?: "-",
                        cameraSession?.connectedSsid ?: "-",
                        cameraSession?.ipAddress ?: "-",
                        cameraSession?.bitRate?.toString() ?: "-",
                        cameraSession?.wifiQuality?.toString() ?: "-",
                        cameraSession?.signalLevel?.toString() ?: "-",
                        pingText(pingResult) ?: "-",
                        internetText(internetResult) ?: "-",
                        device?.run { cameraServerText(this) } ?: "-"
                    )
                )
                // Carries the device and the finished message to the inquiry screen.
                val bundle = Bundle().apply {
                    putSerializable("device", device)
                    putString("camera_diagnosis_result", inquiryMessage)
                }

                // フラグメント自身を削除
                requireActivity()
                    .supportFragmentManager
                    .beginTransaction()
                    .remove(this)
                    .commit()
                // Applies the removal at once, so this fragment is gone before the inquiry
                // fragment is shown in R.id.layoutCamera.
                requireActivity().supportFragmentManager.executePendingTransactions()

                DeviceSettingsInquiryFragment.show(
                    requireActivity(), R.id.layoutCamera, bundle
                )
            }
        }
    }

    /**
     * Returns null only when the fragment has no context; the share message then falls back to
     * "-".
     */
    private fun activeStatusText(session: CameraSession): String? =
        context?.getString(
            if (session.paired) R.string.camera_diagnosis_active_status_active
            else R.string.camera_diagnosis_active_status_not_active
        )

    /**
     * A three-way mapping of the nullable isConnected flag, where null gives the unknown string
     * rather than not connected.
     */
    private fun cameraServerText(device: Device): String? =
        context?.getString(
            when (device.status.isConnected) {
                null -> R.string.camera_diagnosis_cam_server_connection_unknown
                true -> R.string.camera_diagnosis_cam_server_connection_connected
                false -> R.string.camera_diagnosis_cam_server_connection_not_connected
            }
        )

    /**
     * Same three-way pattern as cameraServerText, applied to the socket probe result; pingText
     * below does the same for the ping result.
     */
    private fun internetText(result: Boolean?): String? =
        context?.getString(
            when (result) {
                null -> R.string.camera_diagnosis_internet_connection_unknown
                true -> R.string.camera_diagnosis_internet_connection_connected
                false -> R.string.camera_diagnosis_internet_connection_not_connected
            }
        )

    private fun pingText(result: Boolean?): String? =
        context?.getString(
            when (result) {
                null -> R.string.camera_diagnosis_ping_result_unknown
                true -> R.string.camera_diagnosis_ping_result_succeeded
                false -> R.string.camera_diagnosis_ping_result_failed
            }
        )

    /**
     * Depends on session.connected only, not on whether an SSID or IP address is known.
     */
    private fun wifiConnectionText(session: CameraSession) =
        context?.getString(
            if (session.connected) R.string.camera_diagnosis_wifi_connection_connected
            else R.string.camera_diagnosis_wifi_connection_not_connected
        )

    /**
     * Scans for this device's serial and does nothing until the service connection has set
     * bleService.
     */
    private fun startScan() {
        bleService?.startScan2(device?.serial)
    }

    /**
     * Inner class so it can set the fragment's fields and reach binding; both the state loop and
     * the internet probe start once per connection.
     */
    private inner class ServiceConnectionHandler: ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            Log.d(TAG, "onServiceConnected($className, $service")
            // The binder is cast to BleService.LocalBinder, which works only for the in-process
            // service bound in onCreateView.
            val ble = (service as BleService.LocalBinder).bleService
            bleService = ble
            if (ble != null) {
                bleScope.launch {
                    // The for loop suspends on the channel and ends only when the channel closes
                    // or bleScope's children are cancelled in onDestroyView.
                    for (state in ble.stateChannel) {

                        Log.d(TAG, "BLE Service STATE: $state")

                        // The branches chain requests: 2 calls getFWVersion, 12 shows
                        // firmwareVersion and calls getWiFiSetting, 14 shows the Wi-Fi fields and
                        // calls getWifiQuality, and 13 shows the quality readings. States with no
                        // branch are ignored.
                        when (state) {
                            1 -> {
                                uiScope.launch {
                                    binding.progressDiagnosis.isVisible = true
                                }
                            }
                            // the camera of this device has been found by the scan
                            2 -> {
                                // Picks the first connected camera whose authorized serial equals
                                // this device's. A session without an authorized device counts as
                                // no match, and if none match, cameraSession stays null and the
                                // later branches do nothing.
                                cameraSession = ble.connectedCameras.values.firstOrNull {
                                    it.authorizedDevice?.serial?.equals(device?.serial) ?: false
                                }
                                cameraSession?.let { camera ->
                                    bleService?.getFWVersion(camera)
                                    uiScope.launch { binding.cameraActivation.setValueText(activeStatusText(camera)) }
                                }
                            }
                            12 -> {
                                cameraSession?.let { camera ->
                                    bleService?.getWiFiSetting(camera)
                                    uiScope.launch {
                                        binding.cameraFirmware.setValueText(camera.firmwareVersion)
                                    }
                                }
                            }
                            14 -> {
                                cameraSession?.let { camera ->
                                    bleService?.getWifiQuality(camera)
                                    val ipAddress = camera.ipAddress
                                    // If the session has no address, result is null rather than
                                    // false, so pingText shows the "unknown" string instead of
                                    // "failed".
                                    val result = ipAddress?.let {
                                        // ping -c 5 sends five echo requests, and waitFor blocks
                                        // this Default thread until ping exits, with exit status 0
                                        // counted as success. An exception from exec or waitFor
                                        // leaves the result false.
                                        var pingResult = false
                                        try {
                                            val runtime = Runtime.getRuntime()
                                            val process = runtime.exec(arrayOf("ping", "-c", "5", ipAddress))
                                            process.waitFor()
                                            pingResult = process.exitValue() == 0
                                        } catch (e: Exception) {
                                        }
                                        pingResult
                                    }

                                    // Stored in the field so the share message reuses the same
                                    // result.
                                    pingResult = result

                                    // The text is resolved on this background thread before being
                                    // posted to the UI.
                                    val text = pingText(pingResult)
                                    uiScope.launch {
                                        binding.cameraWifiConnection.setValueText(wifiConnectionText(camera))
                                        binding.cameraWifiSsid.setValueText(camera.connectedSsid)
                                        binding.cameraWifiIpAddress.setValueText(ipAddress)
                                        binding.cameraDiagnosisPingResult.setValueText(text)
                                        // This is the only place in the fragment that enables the
                                        // send button.
                                        binding.btnSendInquiry.isEnabled = true
                                    }
                                }
                            }
                            // Hides progress and shows the timeout dialog; REQUEST_CODE_TIME_OUT
                            // has no branch in onActivityResult, so the dialog's result leads to
                            // nothing.
                            16 -> {
                                uiScope.launch {
                                    binding.progressDiagnosis.isVisible = false
                                    OkCancelPreferenceDialogFragment.showCustomOk(
                                        this@CameraDiagnosisFragment,
                                        REQUEST_CODE_TIME_OUT,
                                        null,
                                        getString(R.string.ble_scan_timeout)
                                    )
                                }
                            }
                            13 -> {
                                cameraSession?.let { camera ->
                                    camera.stopScan()
                                    // the camera was found and read: no scan timeout (16) after this
                                    bleService?.timeoutJob?.cancel()
                                    uiScope.launch {
                                        binding.progressDiagnosis.isVisible = false
                                        binding.cameraWifiBitRate.setValueText(camera.bitRate.toString())
                                        binding.cameraWifiBitQuality.setValueText(camera.wifiQuality.toString())
                                        binding.cameraWifiSignalLevel.setValueText(camera.signalLevel.toString())
                                    }
                                }
                            }
                            // States 100 and 98 share REQUEST_CODE_ERROR and differ only in the
                            // message, while 7 uses REQUEST_CODE_ERROR_SERVER; none of these codes
                            // is handled in onActivityResult.
                            100 -> {
                                uiScope.launch {
                                    binding.progressDiagnosis.isVisible = false
                                    OkCancelPreferenceDialogFragment.showCustomOk(
                                        this@CameraDiagnosisFragment,
                                        REQUEST_CODE_ERROR,
                                        null,
                                        getString(R.string.alert_title_bluetooth_error)
                                    )
                                }
                            }
                            98 -> {
                                uiScope.launch {
                                    binding.progressDiagnosis.isVisible = false
                                    OkCancelPreferenceDialogFragment.showCustomOk(
                                        this@CameraDiagnosisFragment,
                                        REQUEST_CODE_ERROR,
                                        null,
                                        getString(R.string.ble_disconnect_camera_error)
                                    )
                                }
                            }
                            7 -> {
                                uiScope.launch {
                                    binding.progressDiagnosis.isVisible = false
                                    OkCancelPreferenceDialogFragment.showCustomOk(
                                        this@CameraDiagnosisFragment,
                                        REQUEST_CODE_ERROR_SERVER,
                                        null,
                                        getString(R.string.ble_server_error)
                                    )
                                }
                            }
                            // Asks the system to turn Bluetooth on; with RESULT_OK,
                            // onActivityResult restarts the scan.
                            102 -> startActivityForResult(
                                Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
                                REQUEST_CODE_REQUEST_BLE
                            )
                        }
                    }
                }

                // Runs once per service connection, in parallel with the BLE loop. A TCP connect
                // to LOGIN_URL on PORT that succeeds counts as connected, and the socket is closed
                // at once; any exception, including an unresolved host, gives false.
                internetScope.launch {
                    var result = false
                    val socket = try {
                        Socket(LOGIN_URL, PORT)
                    } catch (e : Exception){
                        null
                    }
                    if (socket != null) {
                        result = true
                        socket.close()
                    }
                    internetResult = result
                    val text = internetText(internetResult)
                    uiScope.launch {
                        binding.cameraDiagnosisInternetConnection.setValueText(text)
                    }
                }
            }
            // Starts the scan on every connection, after the consumers are launched, which covers
            // a startScan from onViewCreated that ran while bleService was still null.
            startScan()
        }

        override fun onServiceDisconnected(name: ComponentName) {
            Log.d(TAG, "onServiceDisconnected")
            // Clearing the field makes startScan a no-op. The state loop keeps its own ble
            // reference until the channel closes or bleScope's children are cancelled.
            bleService = null
        }
    }

    companion object {
        private val TAG = CameraDiagnosisFragment::class.simpleName

        /**
         * Request codes route dialogs, the permission request and activity results through
         * onRequestPermissionsResult and onActivityResult, so each must stay distinct.
         */
        private const val REQUEST_CODE_PERMISSION = 521
        private const val REQUEST_CODE_SHOULD_SHOW_RATIONALE = 522
        private const val REQUEST_CODE_REQUEST_BLE = 523
        private const val REQUEST_CODE_SHARE = 531
        private const val REQUEST_CODE_REQUEST_SHARE_DIAGNOSIS = 533
        private const val REQUEST_CODE_TIME_OUT = 535
        private const val REQUEST_CODE_ERROR_SERVER = 595
        private const val REQUEST_CODE_ERROR = 599

        /**
         * Host and port of the internet reachability probe in onServiceConnected.
         */
        private const val LOGIN_URL = "gateway.example"
        private const val PORT = 31000
    }
}
