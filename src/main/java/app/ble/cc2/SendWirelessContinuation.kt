package app.ble.cc2

import kotlinx.coroutines.CoroutineScope

class SendWirelessContinuation {
    private val camera: CC2Camera
    private val scope: CoroutineScope

    constructor(scope : CoroutineScope, camera : CC2Camera) {
        this.scope = scope;
        this.camera = camera;
    }


    fun invoke() {
        val message: String
        // A null serial sends just the access point name and password; otherwise the same STATIC
        // block as the wired message is added.
        message = if (camera?.getSerial()  == null) {
            "{" +
                    "\"WIFI\":{" +
                    "\"WIFIAP\":\"" + camera.getName() + "\"," +
                    "\"PASSWORD\":\"" + camera?.getAddress() + "\"" +
                    "}" +
                    "}"
        } else {
            "{" +
                    "\"WIFI\":{" +
                    "\"STATIC\":{" +
                    "\"ADDRESS\":\"" + camera.getSerial() + "\"," +
                    "\"NETMASK\":\"" + camera.getModel() + "\"," +
                    "\"GATEWAY\":\"" + camera.getPin() + "\"," +
                    "\"DNS1\":\"" + camera.getFirmware() + "\"," +
                    "\"DNS2\":\"" + camera.getToken() + "\"" +
                    "}, " +
                    "\"WIFIAP\":\"" + camera.getName() + "\"," +
                    "\"PASSWORD\":\"" + camera.getAddress() + "\"" +
                    "}" +
                    "}"
        }
        // The values go in unescaped, so a quote in the name or password breaks the JSON.
        camera.getCommandSender()!!.writeEncryptedMessage(message)
        // Reads the reply only after the Wi-Fi message has been written.
        camera.getResponseHandler()!!.resetAndReadCharacteristic()
    }
}
