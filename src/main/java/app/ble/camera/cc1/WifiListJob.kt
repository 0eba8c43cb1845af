/*
 * Waits 200 ms, has the native registration client build a Wi-Fi list request, and writes it
 * through the camera's packet sender. The count is read from the shared reference when the job
 * runs, not when it is built.
 */
package app.ble.camera.cc1

import com.pelvavio.safieviewer.utility.DeviceRegistClientJNI
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

class WifiListJob(private val camera: CC1Camera, private val count: Ref.IntRef) {
    suspend fun run() {
        delay(200)
        camera.packetSender!!.writeMessage(
            DeviceRegistClientJNI.AndroidDeviceRegistClient_RequestWiFiList__SWIG_0(
                camera.deviceSession.client!!.nativePtr,
                camera.deviceSession.client!!,
                count.element
            )
        )
    }
}
