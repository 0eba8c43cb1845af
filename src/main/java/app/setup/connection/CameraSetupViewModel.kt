package app.setup.connection

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ble.camera.session.CameraSession
import app.ble.camera.session.WifiApInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

/**
 * Holds the camera setup screen state. LiveData values are set with .value, so callers must be on
 * the main thread.
 */
class CameraSetupViewModel : ViewModel() {
    companion object {
        val TAG: String = CameraSetupViewModel::class.java.simpleName
    }

    val scanState = MutableLiveData<Int>()
    val deviceList = MutableLiveData<List<CameraSession>>()
    val wiFiApList = MutableLiveData<List<WifiApInfo>>()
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
        this.macAddressList.value = macAddressList
    }

    fun updateWiFiApList(wiFiApInfoList: ArrayList<WifiApInfo>) {
        this.wiFiApList.value = wiFiApInfoList
    }
}
