/*
 * Keeps a camera session alive by sending it a request every 10 seconds for as long as the calling
 * coroutine runs.
 */
package app.setup.connection

import android.util.Log
import app.ble.camera.session.CameraSession
import kotlinx.coroutines.delay

/**
 * カメラ接続維持
 */
class HeartBeatCoroutine(private val camera: CameraSession?) {
    suspend fun sendHeartBeats() {
        // The loop never exits on its own. It stops only when the caller's coroutine is cancelled,
        // which delay notices.
        while (true) {
            Log.d(CameraSetupViewModel.TAG, "sendHeartBeat()")
            // A null camera throws on the first pass, before any delay.
            camera!!.sendRequest()
            delay(10000L)
        }
    }
}
