/*
 * Sends the authorized device's token in an AUTH JSON object as an encrypted message, then has the
 * response handler reset and read the characteristic.
 */
package app.ble.cc2

import kotlinx.coroutines.CoroutineScope

class SendAuthContinuation {
    private val camera: CC2Camera
    
    private val scope: CoroutineScope

    constructor(scope : CoroutineScope, camera : CC2Camera) {
        this.scope = scope;
        this.camera = camera;
    }

    fun invoke() {
        // Throws if the camera has no authorized device.
        val token: String = camera?.authorizedDevice!!.device_token
        val message = "{" +
                "\"AUTH\":{" +
                "\"TOKEN\":\"" + token + "\"" +
                "}" +
                "}"
        camera?.commandSender!!.writeEncryptedMessage(message)
        camera?.responseHandler!!.resetAndReadCharacteristic()
    }
}
