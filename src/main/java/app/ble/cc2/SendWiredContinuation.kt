package app.ble.cc2

import kotlinx.coroutines.CoroutineScope

class SendWiredContinuation {
    private val camera: CC2Camera
    private val scope: CoroutineScope

    constructor(scope : CoroutineScope, camera : CC2Camera) {
        this.scope = scope;
        this.camera = camera;
    }

    fun invoke() {
        val message: String
        // A null serial picks DHCP; otherwise the serial, model, pin, firmware and token getters
        // fill the STATIC address, netmask, gateway and DNS fields.
        message = if (camera?.serial == null) {
            "{" +
                    "\"NETWORK\":{" +
                    "\"ETH0\":{" +
                    "\"DHCP\":" + "{}" +
                    "}" +
                    "}" +
                    "}"
        } else {
            "{" +
                    "\"NETWORK\":{" +
                    "\"ETH0\":{" +
                    "\"STATIC\":{" +
                    "\"ADDRESS\":\"" + camera?.serial + "\"," +
                    "\"NETMASK\":\"" + camera?.model + "\"," +
                    "\"GATEWAY\":\"" + camera?.pin + "\"," +
                    "\"DNS1\":\"" + camera?.firmware + "\"," +
                    "\"DNS2\":\"" + camera?.token + "\"" +
                    "}" +
                    "}" +
                    "}" +
                    "}"
        }
        // Each value goes into the JSON unescaped, and a null one becomes the text "null".
        camera?.commandSender!!.writeEncryptedMessage(message)
        // Reads the reply only after the network message has been written.
        camera?.responseHandler!!.resetAndReadCharacteristic()
    }
}
