/*
 * Turns scan-state codes into changes on the camera search screen. Code 1 shows the spinner and a
 * searching message. Code 102 hides the spinner and asks the system to turn on Bluetooth. The
 * codes 5, 7, 9, 100 and 101 show the error text and enable the search button again. Null and any
 * other code change nothing.
 */
package app.setup.connection

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.screen.setup_camera.CameraDiscoveryFragment
import app.ui.binding.DeviceSearchBaseBinding

/**
 * スキャン状態リスナー
 */
class ScanStateObserver(private val fragment: CameraDiscoveryFragment) : Observer<Int?> {
    /**
     * スキャン状態の変更を通知
     * @param state スキャン状態
     */
    override fun onChanged(state: Int?) {
        // Logs every state, including those that change nothing on screen.
        Log.d(CameraDiscoveryFragment.TAG, "DeviceScanState: $state")
        // 検索中
        if (state != null && state == 1) {
            fragment.binding.progressSearch.visibility = View.VISIBLE
            fragment.binding.setStatusText(fragment.getString(R.string.ble_setup_looking_for_cameras))
        } else if (state != null && state == 102
        ) {
            fragment.binding.progressSearch.visibility = View.INVISIBLE
            // The system's enable-Bluetooth prompt is started under request code 503, so the
            // fragment gets the user's answer back under that code.
            fragment.startActivityForResult(
                    Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 503)
        } else if (state == 5
                || state == 7
                || state == 9
                || state == 100
                || state == 101
        ) {
            fragment.binding.progressSearch.visibility = View.INVISIBLE
            // エラーの場合(画面にエラーを表示)
            fragment.binding.setStatusText(fragment.getString(R.string.ble_error))
            // Enabled again only for error codes, so that the user can start a new search.
            fragment.binding.btnSearch.isEnabled = true
        }
    }
}

// The search screen's binding has one bound text, the help text; the scan state is shown there.
private fun DeviceSearchBaseBinding.setStatusText(text: String) = setHelpText(text)
