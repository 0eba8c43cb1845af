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
        message = if (camera?.getSerial() == null) {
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
                    "\"ADDRESS\":\"" + camera?.getSerial() + "\"," +
                    "\"NETMASK\":\"" + camera?.getModel() + "\"," +
                    "\"GATEWAY\":\"" + camera?.getPin() + "\"," +
                    "\"DNS1\":\"" + camera?.getFirmware() + "\"," +
                    "\"DNS2\":\"" + camera?.getToken() + "\"" +
                    "}" +
                    "}" +
                    "}" +
                    "}"
        }
        // Each value goes into the JSON unescaped, and a null one becomes the text "null".
        camera?.getCommandSender()!!.writeEncryptedMessage(message)
        // Reads the reply only after the network message has been written.
        camera?.getResponseHandler()!!.resetAndReadCharacteristic()
    }
}
