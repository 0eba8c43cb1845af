/*
 * Holds the native client and a one-shot answer handler. Each whole answer goes to the client
 * first, then the handler waiting for it runs.
 */
package app.ble.camera.protocol

import com.pelvavio.safieviewer.utility.AndroidDeviceRegistClient
import com.pelvavio.safieviewer.utility.DeviceRegistClientJNI

/**
 * The command protocol of a CC-1 camera session. The native DeviceRegistClient library (client)
 * builds each request and reads each answer; CC1Reader hands it every whole answer.
 */
class CameraProtocol {
    var client: AndroidDeviceRegistClient? = null

    /**
     * Runs once for the next answer, after the client has read it.
     */
    var onAnswer: (() -> Unit)? = null

    fun processCommand(message: ByteArray) {
        // Without a client, the answer is dropped and onAnswer stays pending.
        val client = client ?: return
        DeviceRegistClientJNI.AndroidDeviceRegistClient_ProcessCommand(client.nativePtr, client, message)
        val answer = onAnswer
        // The handler is cleared before it runs, so a handler that sends the next request keeps
        // that request's new handler.
        onAnswer = null
        answer?.invoke()
    }
}
