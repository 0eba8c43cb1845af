/*
 * One scanned access point with its SSID, signal level and security flags.
 */
package app.ble.camera.session

data class WiFiApInfo(
    val ssid: String,
    val signalLevel: Int,
    val availWEP: Boolean,
    val availWPA1: Boolean,
    val availWPA2: Boolean
)
