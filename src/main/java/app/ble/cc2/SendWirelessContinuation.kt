package app.ble.cc2

import kotlinx.coroutines.CoroutineScope

class SendWirelessContinuation {
    private val camera: CC2Camera
    private val scope: CoroutineScope

    constructor(scope : CoroutineScope, camera : CC2Camera) {
        this.scope = scope;
        this.camera = camera;
    }

    private fun jsonEscape(value: Any?): String =
        value.toString().replace("\\", "\\\\").replace("\"", "\\\"")


    fun invoke() {
        val message: String
        // A null static IP address sends just the access point name and password; otherwise the
        // same STATIC block as the wired message is added.
        message = if (camera?.staticIpAddress  == null) {
            "{" +
                    "\"WIFI\":{" +
                    "\"WIFIAP\":\"" + jsonEscape(camera.wifiSsid) + "\"," +
                    "\"PASSWORD\":\"" + jsonEscape(camera?.wifiPassword) + "\"" +
                    "}" +
                    "}"
        } else {
            "{" +
                    "\"WIFI\":{" +
                    "\"STATIC\":{" +
                    "\"ADDRESS\":\"" + camera.staticIpAddress + "\"," +
                    "\"NETMASK\":\"" + camera.subnetMask + "\"," +
                    "\"GATEWAY\":\"" + camera.gateway + "\"," +
                    "\"DNS1\":\"" + camera.dns + "\"," +
                    "\"DNS2\":\"" + camera.secondaryDns + "\"" +
                    "}, " +
                    "\"WIFIAP\":\"" + jsonEscape(camera.wifiSsid) + "\"," +
                    "\"PASSWORD\":\"" + jsonEscape(camera.wifiPassword) + "\"" +
                    "}" +
                    "}"
        }
        // The name and password are escaped so quotes and backslashes keep the JSON valid.
        camera.commandSender!!.writeEncryptedMessage(message)
        // Reads the reply only after the Wi-Fi message has been written.
        camera.responseHandler!!.resetAndReadCharacteristic()
    }
}
