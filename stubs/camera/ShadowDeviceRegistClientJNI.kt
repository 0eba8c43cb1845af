// Stand-in for the native DeviceRegistClient library of CC-1 cameras, which the app's SWIG binding
// (utility/DeviceRegistClientJNI) calls but which is not to be had (there is no .so, and the binding
// loads none): a Robolectric shadow of the binding with the calls the CC-1 chain makes. It builds
// each request from the app's arguments and reads each answer the camera sends (ProcessCommand),
// which its getters then hand out. Its other half is the stand-in camera (StandInCc1Camera); the
// bytes between them are the stand-ins' own plain format, a [CameraMessage].
package stubs.camera

import com.pelvavio.safieviewer.utility.AndroidDeviceRegistClient
import com.pelvavio.safieviewer.utility.AndroidDeviceRegistClient.WiFiAPInfo
import com.pelvavio.safieviewer.utility.AndroidDeviceRegistClient.WiFiListRequestState
import com.pelvavio.safieviewer.utility.AndroidDeviceRegistClient.WiFiQuality
import com.pelvavio.safieviewer.utility.AndroidDeviceRegistClient.WiFiState
import com.pelvavio.safieviewer.utility.DeviceRegistClientJNI
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** A request or an answer: its name on the first line, then a `key=value` line a field (keys may repeat). */
internal class CameraMessage(val name: String, val fields: List<Pair<String, String>> = emptyList()) {
    fun field(key: String) = fields.first { it.first == key }.second
    fun all(key: String) = fields.filter { it.first == key }.map { it.second }
    fun toBytes() = (listOf(name) + fields.map { "${it.first}=${it.second}" }).joinToString("\n").toByteArray()

    companion object {
        fun of(bytes: ByteArray) = String(bytes).split("\n").let { lines ->
            CameraMessage(lines[0], lines.drop(1).map { it.substringBefore('=') to it.substringAfter('=') })
        }
    }
}

@Implements(DeviceRegistClientJNI::class)
class ShadowDeviceRegistClientJNI {
    /** The last answer of each name that each client object (made, not yet deleted) read, by pointer. */
    private val answers = HashMap<Long, MutableMap<String, CameraMessage>>()
    /** The structures the getters hand out (Wi-Fi state and quality, an AP page, an AP), by pointer. */
    private val structures = HashMap<Long, CameraMessage>()
    private var nextPointer = 0x1000L

    @Implementation
    fun new_AndroidDeviceRegistClient(): Long = synchronized(this) { nextPointer++.also { answers[it] = HashMap() } }

    @Implementation
    fun delete_AndroidDeviceRegistClient(jarg1: Long) {
        synchronized(this) { answers -= jarg1 }
    }

    // ------------------------------------------------------------------ requests

    @Implementation
    fun AndroidDeviceRegistClient_Hello(jarg1: Long, jarg1_: AndroidDeviceRegistClient) = CameraMessage("HELLO").toBytes()

    @Implementation
    fun AndroidDeviceRegistClient_GetFWVersion(jarg1: Long, jarg1_: AndroidDeviceRegistClient) = CameraMessage("FWVERSION").toBytes()

    @Implementation
    fun AndroidDeviceRegistClient_GetWiFiQuality(jarg1: Long, jarg1_: AndroidDeviceRegistClient) = CameraMessage("WIFIQUALITY").toBytes()

    @Implementation
    fun AndroidDeviceRegistClient_GetWiFiSetting(jarg1: Long, jarg1_: AndroidDeviceRegistClient) = CameraMessage("WIFISETTING").toBytes()

    @Implementation
    fun AndroidDeviceRegistClient_RequestWiFiList__SWIG_0(jarg1: Long, jarg1_: AndroidDeviceRegistClient, jarg2: Int) =
        CameraMessage("WIFILIST", listOf("page" to jarg2.toString())).toBytes()

    /** The device token and the Wi-Fi settings (access point and password) the camera is to go online with. */
    @Implementation
    fun AndroidDeviceRegistClient_Authenticate(jarg1: Long, jarg1_: AndroidDeviceRegistClient, jarg2: String, jarg3: String, jarg4: String) =
        CameraMessage("AUTH", listOf("token" to jarg2, "ssid" to jarg3, "password" to jarg4)).toBytes()

    // ------------------------------------------------------------------ answers

    @Implementation
    fun AndroidDeviceRegistClient_ProcessCommand(jarg1: Long, jarg1_: AndroidDeviceRegistClient, jarg2: ByteArray): Int = synchronized(this) {
        val answer = CameraMessage.of(jarg2)
        answers.getValue(jarg1)[answer.name] = answer
        0
    }

    private fun answer(client: Long, name: String) = synchronized(this) { answers.getValue(client).getValue(name) }

    private fun handOut(structure: CameraMessage): Long = synchronized(this) { nextPointer++.also { structures[it] = structure } }

    private fun structure(pointer: Long) = synchronized(this) { structures.getValue(pointer) }

    @Implementation
    fun AndroidDeviceRegistClient_GetModelID(jarg1: Long, jarg1_: AndroidDeviceRegistClient) = answer(jarg1, "INTRODUCE").field("model")

    @Implementation
    fun AndroidDeviceRegistClient_GetDeviceInfo(jarg1: Long, jarg1_: AndroidDeviceRegistClient) = answer(jarg1, "INTRODUCE").field("info")

    @Implementation
    fun AndroidDeviceRegistClient_GetSecret(jarg1: Long, jarg1_: AndroidDeviceRegistClient) = answer(jarg1, "INTRODUCE").field("secret")

    @Implementation
    fun AndroidDeviceRegistClient_IsActive(jarg1: Long, jarg1_: AndroidDeviceRegistClient) = answer(jarg1, "INTRODUCE").field("active").toBoolean()

    @Implementation
    fun AndroidDeviceRegistClient_GetFirmwareVersion(jarg1: Long, jarg1_: AndroidDeviceRegistClient) = answer(jarg1, "FWVERSION").field("version")

    @Implementation
    fun AndroidDeviceRegistClient_GetWifiQuality(jarg1: Long, jarg1_: AndroidDeviceRegistClient) = handOut(answer(jarg1, "WIFIQUALITY"))

    @Implementation
    fun AndroidDeviceRegistClient_WiFiQuality_bitrate_get(jarg1: Long, jarg1_: WiFiQuality) = structure(jarg1).field("bitrate").toInt()

    @Implementation
    fun AndroidDeviceRegistClient_WiFiQuality_quality_get(jarg1: Long, jarg1_: WiFiQuality) = structure(jarg1).field("quality").toInt()

    @Implementation
    fun AndroidDeviceRegistClient_WiFiQuality_signalLevel_get(jarg1: Long, jarg1_: WiFiQuality) = structure(jarg1).field("signal").toInt()

    @Implementation
    fun AndroidDeviceRegistClient_GetWiFiState(jarg1: Long, jarg1_: AndroidDeviceRegistClient) = handOut(answer(jarg1, "WIFISETTING"))

    @Implementation
    fun AndroidDeviceRegistClient_WiFiState_isConnected_get(jarg1: Long, jarg1_: WiFiState) = structure(jarg1).field("connected").toBoolean()

    @Implementation
    fun AndroidDeviceRegistClient_WiFiState_address_get(jarg1: Long, jarg1_: WiFiState) = structure(jarg1).field("address")

    @Implementation
    fun AndroidDeviceRegistClient_WiFiState_SSID_get(jarg1: Long, jarg1_: WiFiState) = structure(jarg1).field("ssid")

    /** The page of access points last read: WIFILIST with its page, the number of pages, and each AP's ssid, signal and security. */
    @Implementation
    fun AndroidDeviceRegistClient_GetWifiAPPageInfo(jarg1: Long, jarg1_: AndroidDeviceRegistClient) = handOut(answer(jarg1, "WIFILIST"))

    @Implementation
    fun AndroidDeviceRegistClient_WiFiListRequestState_numWifiAPs_get(jarg1: Long, jarg1_: WiFiListRequestState) = structure(jarg1).all("ssid").size

    @Implementation
    fun AndroidDeviceRegistClient_WiFiListRequestState_wifiAPCurrPage_get(jarg1: Long, jarg1_: WiFiListRequestState) = structure(jarg1).field("page").toInt()

    @Implementation
    fun AndroidDeviceRegistClient_WiFiListRequestState_wifiAPTotalPages_get(jarg1: Long, jarg1_: WiFiListRequestState) = structure(jarg1).field("pages").toInt()

    @Implementation
    fun AndroidDeviceRegistClient_GetWifiAPInfo(jarg1: Long, jarg1_: AndroidDeviceRegistClient, jarg2: Long): Long {
        val page = answer(jarg1, "WIFILIST")
        val i = jarg2.toInt()
        return handOut(CameraMessage("AP", listOf("ssid", "signal", "security").map { it to page.all(it)[i] }))
    }

    @Implementation
    fun AndroidDeviceRegistClient_WiFiAPInfo_ssid_get(jarg1: Long, jarg1_: WiFiAPInfo) = structure(jarg1).field("ssid")

    @Implementation
    fun AndroidDeviceRegistClient_WiFiAPInfo_signalLevel_get(jarg1: Long, jarg1_: WiFiAPInfo) = structure(jarg1).field("signal").toInt()

    @Implementation
    fun AndroidDeviceRegistClient_WiFiAPInfo_securityListSize(jarg1: Long, jarg1_: WiFiAPInfo) = structure(jarg1).field("security").split('/').size

    @Implementation
    fun AndroidDeviceRegistClient_WiFiAPInfo_getSecurity(jarg1: Long, jarg1_: WiFiAPInfo, jarg2: Int) = structure(jarg1).field("security").split('/')[jarg2]
}
