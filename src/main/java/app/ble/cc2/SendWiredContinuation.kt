/*
 * Configures the camera's wired ETH0 interface by building a NETWORK JSON message from the
 * camera's static address fields or asking for DHCP. The message is written encrypted through the
 * command sender, and then the response handler is reset to read the characteristic.
 */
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
        // With no static IP the message is exactly {"NETWORK":{"ETH0":{"DHCP":{}}}}, an empty DHCP
        // object.
        val message: String
        // A null static IP address picks DHCP; otherwise the static network's fields fill the
        // STATIC address, netmask, gateway and DNS fields.
        message = if (camera?.staticIpAddress == null) {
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
                    "\"ADDRESS\":\"" + camera?.staticIpAddress + "\"," +
                    "\"NETMASK\":\"" + camera?.subnetMask + "\"," +
                    "\"GATEWAY\":\"" + camera?.gateway + "\"," +
                    "\"DNS1\":\"" + camera?.dns + "\"," +
                    "\"DNS2\":\"" + camera?.secondaryDns + "\"" +
                    "}" +
                    "}" +
                    "}" +
                    "}"
        }
        // Throws if commandSender is null; a null responseHandler throws only after the message is
        // written.
        camera?.commandSender!!.writeEncryptedMessage(message)
        camera?.responseHandler!!.resetAndReadCharacteristic()
    }
}
