/*
 * Shows a camera search screen that scans over BLE through a bound BleService and lists the
 * cameras it finds. onStart binds the service and onStop unbinds it; each connection launches a
 * coroutine that reads the service's stateChannel, posts every state and derived list into
 * CameraSetupViewModel LiveData, and those values reach the observers attached in onViewCreated.
 * The search button checks location providers and the fine-location permission, routing each
 * refusal through a dialog or permission request whose result re-enters onActivityResult or
 * onRequestPermissionsResult, before startSearch runs. Tapping a listed camera stops the scan,
 * keeps only that camera in the service and opens CameraSetupConnectionFragment.
 */
package com.pelvavio.safieviewer.screen.setup_camera

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DividerItemDecoration
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment
import com.pelvavio.safieviewer.screen.setup_camera.ble.BleService
import app.ui.binding.DeviceSearchBaseBinding as FragmentSearchCameraBinding
import app.list.adapter.TextListAdapter
import app.setup.connection.CameraListObserver
import app.setup.connection.CameraSetupViewModel
import app.setup.connection.ScanStateObserver
import app.setup.connection.SsidCameraObserver
import app.setup.connection.WiredCameraObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class CameraDiscoveryFragment : Fragment() {

    /**
     * Resolved lazily through Koin's viewModel delegate on first access, so the first read in
     * onCreate is where it is created.
     */
    private val viewModel: CameraSetupViewModel by viewModel()
    /**
     * Assigned in onCreateView; the click handlers, permission callbacks and the channel's timeout
     * branch all read it assuming the view exists.
     */
    lateinit var binding: FragmentSearchCameraBinding
    /**
     * Created in onCreate only when context is non-null; onCreateView assigns it to the list, so
     * onCreate must have run with a context first.
     */
    lateinit var adapter: TextListAdapter
    /**
     * Non-null only between onServiceConnected and onServiceDisconnected; every use goes through a
     * safe call, so actions taken while unbound do nothing.
     */
    var bleService: BleService? = null

    /**
     * Collection of BleService.stateChannel runs on Dispatchers.Default, so the handlers post to
     * LiveData with postValue and push view changes through runOnUiThread. Its consumers are
     * cancelled in onStop, and a new one starts when onStart binds the service again.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * The serial from the fragment argument wins: with selectedSsid "X" the typed text is ignored,
     * while with no argument and "ABC" typed, startScan2 gets "ABC". With both blank, serial is
     * passed through unchanged.
     */
    private fun startSearch() {
        var serial = viewModel.selectedSsid
        if (TextUtils.isEmpty(serial)
            && binding.inputSerialEditText.text.isNotEmpty()
        ) {
            serial = binding.inputSerialEditText.text.toString()
        }

        bleService?.startScan2(serial)
    }

    private inner class BleServiceConnection : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            Log.d(TAG, "onServiceConnected")
            // The cast expects the binder returned by BleService in this process; any other
            // IBinder throws ClassCastException here.
            val bleService = (service as BleService.LocalBinder).bleService
            this@CameraDiscoveryFragment.bleService = bleService
            bleService?.apply {
                // Each onServiceConnected launches a new consumer. The consumer from an earlier
                // connection is cancelled in onStop, so only one coroutine reads the channel at a
                // time.
                coroutineScope.launch {
                    // Iterating the channel suspends between states and ends when the channel
                    // closes or the coroutine is cancelled.
                    for (it in stateChannel) {
                        // Every state is posted before the branches, so ScanStateObserver also
                        // sees states that have no branch here. With postValue, several states
                        // posted before the main thread runs reach the observer only as the last
                        // one.
                        viewModel.scanState.postValue(it)

                        Log.d(TAG, "BLE Service STATE: $it")
                        // State codes published by BleService
                        when (it) {
                            2 -> {
                                adapter.clickable = true
                                // The ArrayList copy gives the observer a snapshot that later
                                // changes to connectedCameras do not alter.
                                viewModel.deviceList.postValue(
                                    ArrayList(bleService.connectedCameras.values)
                                )
                            }
                            3 -> {
                                adapter.clickable = true
                                // With no current camera this branch only re-enables clicks.
                                bleService.currentCamera?.apply {
                                    viewModel.updateWiFiApList(wifiApInfos)
                                }
                            }
                            6 -> {
                                adapter.clickable = true
                                bleService.currentCamera?.apply {
                                    macAddresses?.let {
                                        viewModel.updateMacAddressList(it)
                                    }
                                }

                                // This checks the fragment's field rather than the local
                                // bleService: after onServiceDisconnected the field is null and
                                // release or reset is skipped, even though the local still refers
                                // to the old service.
                                if (this@CameraDiscoveryFragment.bleService != null) {
                                    bleService.currentCamera?.run {
                                        Log.d(BleService.TAG, "startScanAp")
                                        // When the current camera is not ready, it is reset
                                        // instead of scanned. Nothing else in this branch retries,
                                        // so any further progress has to come from a later state
                                        // on the channel.
                                        // A ready camera reports its wired state first (release
                                        // asks for it) and scans the access points without a wire.
                                        if (isReady()) {
                                            release()
                                        } else {
                                            reset()
                                        }
                                    }
                                }
                            }
                            // Same as the branch for 4 except that the camera's own wifiApInfos
                            // are passed instead of an empty list.
                            11 -> {
                                adapter.clickable = true
                                bleService.currentCamera?.apply {
                                    viewModel.isQueryingMacAddress = true
                                    viewModel.updateWiFiApList(wifiApInfos)
                                }
                            }
                            4 -> {
                                adapter.clickable = true
                                bleService.currentCamera?.apply {
                                    viewModel.isQueryingMacAddress = true
                                    viewModel.updateWiFiApList(ArrayList())
                                }
                            }
                            16 -> {
                                adapter.clickable = false
                                // This branch runs on a background dispatcher, so the button,
                                // progress view and dialog have to be handled on the UI thread. If
                                // activity is null, that update is skipped.
                                activity?.runOnUiThread {
                                    binding.btnSearch.isEnabled = true
                                    binding.progressSearch.visibility = View.INVISIBLE
                                    // Showing a dialog fragment after the state has been saved
                                    // would throw, so the dialog is dropped in that case while the
                                    // button and progress view are still updated.
                                    if (isAdded && !isStateSaved) {
                                        val message = this@CameraDiscoveryFragment.getString(R.string.ble_scan_timeout)
                                        OkCancelPreferenceDialogFragment.showCustomOk(
                                            this@CameraDiscoveryFragment, REQUEST_BLE_TIMEOUT, null, message
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        override fun onServiceDisconnected(arg0: ComponentName) {
            Log.d(TAG, "onServiceDisconnected")
            // Only the reference is cleared; the channel consumer keeps running until onStop
            // cancels it.
            bleService = null
        }
    }

    /**
     * A single instance is needed so unbindService in onStop receives the same connection that
     * bindService registered.
     */
    private val serviceConnection = BleServiceConnection()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call onCreateOptionsMenu is not invoked for this fragment.
        setHasOptionsMenu(true)

        arguments?.run {
            val serial = getString(ARG_SERIAL)
            // When show was given a null serial, the argument is absent and selectedSsid keeps
            // whatever it already holds.
            if (serial != null) {
                viewModel.selectedSsid = serial
            }
        }

        context?.let {
            // The selection handler stops scanning, makes the tapped camera current, releases
            // every other connected camera, empties the service's collections and only then opens
            // the connection screen. In this lambda, this is the fragment, since let does not
            // rebind it.
            adapter = TextListAdapter(it) { camera ->
                viewModel.selectedDevice = camera
                bleService?.run {
                    bluetoothAdapter.bluetoothLeScanner.stopScan(scanCallback)
                    currentCamera = camera
                    connectedCameras.values.forEach {
                        // Every entry except the chosen one is released; the chosen camera does
                        // not have to be in the map.
                        if (currentCamera != it) {
                            it.release()
                        }
                    }
                    // Clearing comes after the release loop; clearing first would leave nothing to
                    // release.
                    connectedCameras.clear()
                    pendingCameras.clear()
                    failedDeviceNames.clear()
                }

                bleService?.apply {
                    Log.d(BleService.TAG, "getMacAddress")
                    camera.onDisconnected()
                }

                // Called even when the service is unbound, in which case none of the service-side
                // cleanup above has happened.
                CameraSetupConnectionFragment.show(this, true, camera.describeDevice())
                // Cancelling the service's timeoutJob once a camera is chosen stops that pending
                // timeout for the rest of the setup.
                bleService?.timeoutJob?.cancel()
            }
        }

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_search_camera, menu)

        // For Cloud Camera View apps
        val appName = getString(R.string.applicationLabel)
        // The help item is hidden only when the application label equals the constant label
        // exactly.
        if (appName == CCV_APP_NAME) {
            menu.findItem(R.id.menu_help).isVisible = false
        }
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        Log.d(TAG, "onCreateView(" + inflater + ", " + group + ", " + bundle)
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_search_camera, group, false
        )
        binding.listDevice.adapter = adapter

        // Set help text depending on the apps
        val appName = getString(R.string.applicationLabel)
        val helpText = if (appName == CCV_APP_NAME) {
            getString(R.string.ble_setup_description_ccv)
        } else {
            getString(R.string.ble_setup_description)
        }
        binding.setHelpText(helpText)

        binding.listDevice.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        binding.btnSearch.setOnClickListener {

            val lm = context?.getSystemService(LocationManager::class.java)
            val enabled = if (lm == null) {
                false
            } else {
                // The non-short-circuit or queries both providers; either one being enabled lets
                // the search continue.
                lm.isProviderEnabled(LocationManager.GPS_PROVIDER) or lm.isProviderEnabled(
                    LocationManager.NETWORK_PROVIDER
                )
            }

            Log.d(TAG, "isProviderEnabled: $enabled")
            if (!enabled) {
                val message = context?.getString(R.string.bottom_text_no_accessibility_to_location).orEmpty()
                OkCancelPreferenceDialogFragment.showWithCancel(
                    this, REQUEST_LOCATION_SERVICES, null, message, R.string.bottom_text_to_setting
                )
                // Returning before the button is disabled leaves it clickable, so the user can
                // retry after changing settings.
                return@setOnClickListener
            }

            // ロケーション情報のアクセス許可を要求する
            it.run { isEnabled = false }

            val activity = activity
            if (activity != null &&
                ContextCompat.checkSelfPermission(
                    activity,
                    ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // BLE 機器検索開始
                startSearch()
            } else {
                // The rationale dialog uses REQUEST_WIFI; onActivityResult then asks for the
                // permission again on OK and re-enables the button otherwise.
                if (shouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION)) {
                    val message = context?.getString(R.string.bottom_text_no_accessibility_to_location).orEmpty()
                    OkCancelPreferenceDialogFragment.showWithCancel(
                        this, REQUEST_WIFI, null, message, R.string.bottom_text_to_setting, false
                    )
                } else {
                    // The answer arrives in onRequestPermissionsResult under REQUEST_LOCATION.
                    requestPermissions(arrayOf(ACCESS_FINE_LOCATION), REQUEST_LOCATION)
                }
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_help -> {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            getString(R.string.url_help_page)
                        )
                    )
                )
                true
            }

            else -> false
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        // Any granted entry starts the search; an empty grantResults, as when the request is
        // interrupted, falls to the else branch and re-enables the button.
        if (requestCode == REQUEST_LOCATION && grantResults.contains(PackageManager.PERMISSION_GRANTED)) {
            startSearch()
        } else {
            binding.btnSearch.isEnabled = true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_WIFI -> if (resultCode != Activity.RESULT_OK) {
                binding.btnSearch.isEnabled = true
            } else {
                requestPermissions(arrayOf(ACCESS_FINE_LOCATION), REQUEST_LOCATION)
            }

            REQUEST_BLUETOOTH -> if (resultCode == Activity.RESULT_OK) {
                startSearch()
            } else {
                binding.btnSearch.isEnabled = true
            }

            // This dialog came from the disabled-provider path, which never disabled the button,
            // so nothing is re-enabled on cancel.
            REQUEST_LOCATION_SERVICES -> if (resultCode == Activity.RESULT_OK) {
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }

            // The only request code here that is public, and on OK it closes the whole activity
            // rather than this fragment.
            REQUEST_SETTING -> if (resultCode == Activity.RESULT_OK) activity?.finish()
        }
    }

    override fun onStart() {
        super.onStart()
        val appCompatActivity = activity as? AppCompatActivity
        appCompatActivity?.supportActionBar?.run {
            show()
            setTitle(R.string.ble_setup_search_camera)
        }

        activity?.apply {
            // BIND_AUTO_CREATE starts the service if needed; the binder arrives asynchronously in
            // onServiceConnected, so bleService is still null right after this call.
            bindService(Intent(this, BleService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
        }
    }

    override fun onStop() {
        super.onStop()
        // cancelChildren stops the current channel consumer but keeps the scope alive, so the next
        // onStart binding can launch a new one; cancel would make later launches do nothing.
        coroutineScope.coroutineContext.cancelChildren()

        activity?.apply {
            unbindService(serviceConnection)
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // Each observer is tied to viewLifecycleOwner, so it is removed when the view is destroyed
        // and re-added with the next view.
        viewModel.scanState.observe(viewLifecycleOwner, ScanStateObserver(this))
        viewModel.deviceList.observe(viewLifecycleOwner, CameraListObserver(this))
        viewModel.connectionState.observe(viewLifecycleOwner, WiredCameraObserver(this))
        viewModel.wifiSettings.observe(viewLifecycleOwner, SsidCameraObserver(this))
    }

    companion object {
        val TAG = CameraDiscoveryFragment::class.java.simpleName
        private const val CCV_APP_NAME = "CLOUD CAMERA VIEW"
        private const val ARG_SERIAL = "device_serial"
        private const val REQUEST_WIFI = 502
        private const val REQUEST_BLUETOOTH = 503
        private const val REQUEST_LOCATION_SERVICES = 504
        private const val REQUEST_LOCATION = 501
        const val REQUEST_SETTING = 511
        private const val REQUEST_BLE_TIMEOUT = 512

        /**
         * Replaces whatever is in containerId with a new instance tagged TAG; commit is
         * asynchronous, so the fragment is not attached when this returns.
         */
        fun show(activity: FragmentActivity, containerId: Int, serial: String?) {
            val fragmentManager = activity.supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            val searchFragment = CameraDiscoveryFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_SERIAL, serial)
                }
            }
            transaction.replace(containerId, searchFragment, TAG)
            transaction.commit()
        }
    }
}
