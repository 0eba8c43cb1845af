package app.setup.connection

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ble.camera.session.CameraSession
import app.ble.camera.session.WiFiApInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

/**
 * Holds the camera setup screen state. The connect calls set LiveData values on the main thread;
 * the access point and MAC address lists come from the BLE state collector's thread and are posted.
 */
class CameraSetupViewModel : ViewModel() {
    companion object {
        val TAG: String = CameraSetupViewModel::class.java.simpleName
    }

    val scanState = MutableLiveData<Int>()
    val deviceList = MutableLiveData<List<CameraSession>>()
    val wiFiApList = MutableLiveData<List<WiFiApInfo>>()
    val macAddressList = MutableLiveData<List<String>>()
    val connectionState = MutableLiveData<CameraSession>()
    val wifiSettings = MutableLiveData<CameraSession>()

    var selectedSsid: String? = null
    var selectedDevice: CameraSession? = null
    var isQueryingMacAddress = false

    /**
     * This scope is separate from the Jetpack viewModelScope and is only stopped by the cancel in
     * onCleared; without that, coroutines launched here would outlive the screen.
     */
    val viewModelScope = CoroutineScope(Job() + Dispatchers.Main)
    /**
     * Null means no MAC address query has been started; ScanStateObserver2 checks it so only one
     * query runs per view model.
     */
    var macQueryJob : Job? = null
    override fun onCleared() {
        this.viewModelScope.cancel()
    }

    fun updateMacAddressList(macAddressList: List<String>) {
        // Cleared before publishing, so observers of macAddressList already see the query as
        // finished.
        isQueryingMacAddress = false
        Log.d(TAG, "macAddressList: $macAddressList, isQueryingMacAddress: $isQueryingMacAddress")
        this.macAddressList.postValue(macAddressList)
    }

    /**
     * The settings reach the selected camera through the session fields that
     * SendWirelessContinuation and SendWiredContinuation send: wifiSsid and wifiPassword, and
     * staticIpAddress, subnetMask, gateway, dns and secondaryDns for a static network; a null
     * staticIpAddress means DHCP. wifiSettings has CameraDiscoveryFragment
     * resume the camera on Wi-Fi (SsidCameraObserver), connectionState has it pause the camera onto
     * the wired network (WiredCameraObserver).
     */
    fun connectCameraViaWifiStatic(ssid: String, password: String, ipAddress: String, subnetMask: String, gateway: String, dns: String, secondaryDns: String?) {
        val camera = selectedDevice ?: return
        camera.wifiSsid = ssid
        camera.wifiPassword = password
        setIpAddress(camera, ipAddress, subnetMask, gateway, dns, secondaryDns)
        wifiSettings.value = camera
    }

    fun connectCameraViaWifiDynamic(ssid: String, password: String) {
        val camera = selectedDevice ?: return
        camera.wifiSsid = ssid
        camera.wifiPassword = password
        setIpAddress(camera, null, null, null, null, null)
        wifiSettings.value = camera
    }

    fun connectCameraDirectStatic(ipAddress: String, subnetMask: String, gateway: String, dns: String, secondaryDns: String?) {
        val camera = selectedDevice ?: return
        setIpAddress(camera, ipAddress, subnetMask, gateway, dns, secondaryDns)
        connectionState.value = camera
    }

    fun connectCameraDirectDynamic() {
        val camera = selectedDevice ?: return
        setIpAddress(camera, null, null, null, null, null)
        connectionState.value = camera
    }

    private fun setIpAddress(camera: CameraSession, ipAddress: String?, subnetMask: String?, gateway: String?, dns: String?, secondaryDns: String?) {
        camera.staticIpAddress = ipAddress
        camera.subnetMask = subnetMask
        camera.gateway = gateway
        camera.dns = dns
        camera.secondaryDns = secondaryDns
    }

    fun updateWiFiApList(wiFiApInfoList: ArrayList<WiFiApInfo>) {
        this.wiFiApList.postValue(wiFiApInfoList)
    }
}
