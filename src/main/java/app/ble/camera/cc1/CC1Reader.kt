/*
 * Bundles a camera, protocol and message callback with a byte buffer and two counters, all
 * starting empty or at zero.
 */
package app.ble.camera.cc1

import app.ble.camera.protocol.CameraProtocol

class CC1Reader(
    val cc1Camera: CC1Camera,
    val protocol: CameraProtocol,
    val callback: (message: String) -> Unit
) {
    companion object {
        val TAG = CC1Reader::class.java.simpleName
    }

    var bytesRead: Int = 0
    var expectedLength: Int = 0
    var buffer: ByteArray = byteArrayOf()
}
