/*
 * Sends the camera's session id as SECRET with a fixed version 1.0.0 in a HELLO JSON object, then
 * has the response handler reset and read the characteristic.
 */
package app.ble.cc2

import android.util.Log
import kotlinx.coroutines.CoroutineScope

class SendHelloContinuation {
    private val camera: CC2Camera
    private val scope: CoroutineScope

    constructor(scope : CoroutineScope, camera : CC2Camera) {
        this.scope = scope;
        this.camera = camera;
    }


    fun invoke() {
        val commandSender = camera?.commandSender!!
        val id = camera?.sessionId
        val message = "{" +
                "\"HELLO\":{" +
                "\"SECRET\":\"" + id + "\"," +
                "\"VERSION\":\"1.0.0\"" +
                "}" +
                "}"
        Log.d("CC2Writer", "writeMessage message=$message")
        // Unlike the AUTH and network messages, these bytes go out unencrypted, split into chunks
        // between a start and an end marker.
        commandSender.sendStart()
        val data = message.toByteArray()
        commandSender.sendChunks(data)
        commandSender.sendEnd()
        camera?.responseHandler!!.resetAndReadCharacteristic()
    }
}
