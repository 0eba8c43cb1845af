// Stand-in for the app's cloud service (sign-in and camera commands), which is not rebuilt here:
// the in-memory state that the stand-in server builds from the requests it gets.
package stubs.server

import java.time.Instant

/** Permissions an owner has on his own cameras (the strings the app checks). */
val OWNER_PERMISSIONS = listOf(
    "view", "timeline", "share", "change_permission", "talkback", "view_clips", "create_clips",
    "delete_clips", "download", "device_setting", "event_detection", "delete_media", "view_contract",
    "ptz", "pos", "notification"
)

/** Permissions a new share gets when the app sends none. */
val DEFAULT_SHARE_PERMISSIONS = listOf("view", "timeline", "view_clips")

/** Capabilities of a plain seeded camera. */
val DEFAULT_CAPABILITIES = listOf(
    "camera", "mic", "mic_volume", "speaker", "led", "nightvision", "img_rot", "mot_det",
    "mot_det_adj", "aud_det", "wdr", "datetime"
)

class StandInUser(
    var mailAddress: String,
    var password: String,
    val userNumber: Int,
    /** user information answers 428 until the password is changed */
    var mustChangePassword: Boolean = false,
    /** the user's API calls answer 403 "invalid_client_ip" (a blocked client address) */
    var invalidClientIp: Boolean = false
) {
    /** the corporation the user belongs to (user information), if any */
    var corporation: StandInCorporation? = null
    /** device ids in the order the user sorted them (api/user/deviceorder) */
    val deviceOrder = mutableListOf<String>()
    val loginHistory = mutableListOf<Map<String, Any?>>()
    val pushTokens = mutableListOf<String>()
    val mobileDevices = mutableListOf<Map<String, String>>()
    val notificationSettings = linkedMapOf("push" to true, "mail" to false)
    val visitorsSettings: MutableMap<String, Any?> = linkedMapOf(
        "notify_email" to false, "notify_revisits_email" to false,
        "notify_mobile" to true, "notify_revisits_mobile" to false
    )
}

/** A corporation: user information names it; api/device/list's relation=corporation lists its cameras. */
class StandInCorporation(val account: String, val name: String) {
    val version = 1
    val deviceIds = mutableListOf<String>()
}

class StandInTokens(val accessToken: String, val refreshToken: String, val user: StandInUser, val lifetime: Int) {
    val issuedAt: Long = System.currentTimeMillis()
    /** answered with 401 expired-token until refreshed */
    var expired = false
    /** refreshed or logged out: answered with 401 invalid_token */
    var revoked = false
    /**
     * The pair a refresh replaced this one with. Requests sent at once may all find the access
     * token expired and refresh: the used refresh token gives the same new pair again, and the
     * replaced access token stays what it was (expired) instead of invalid.
     */
    var successor: StandInTokens? = null
}

class StandInRecording(val startEpochMs: Long, val durationMs: Long)

class StandInEvent(val id: Int, val type: String, val epochMs: Long)

class StandInShare(val shareId: Int, val shareToken: String, val mailAddress: String, var permissions: List<String>, val message: String)

class StandInSchedule(
    val scheduleId: Int,
    val setting: List<String>,
    val onHour: Int, val onMinute: Int, val offHour: Int, val offMinute: Int,
    val recursion: List<String>
)

class StandInNotificationSchedule(
    val scheduleId: Int,
    val notification: List<String>,
    val notificationEvent: List<String>,
    val onHour: Int, val onMinute: Int, val offHour: Int, val offMinute: Int,
    val recursion: List<String>
)

class StandInPreset(val presetId: Int, var name: String, val pan: Float, val tilt: Float, val zoom: Float)

class StandInClip(
    val movieClipId: Int,
    val deviceId: String,
    var name: String,
    val clipFrom: String,
    val clipTo: String,
    val durationSec: Int,
    val createdOn: Instant,
    val owner: StandInUser,
    val timeDiv: Int?
)

class StandInCamera(
    val deviceId: String,
    var owner: StandInUser,
    name: String,
    var modelId: String,
    val category: String,
    val capabilities: MutableList<String>
) {
    val serial: String = deviceId
    var connected = true
    var firmwareVersion = "1.0.0"
    var firmwareNumericVersion = 100
    /** the firmware api/firmware/update offers, null when up to date */
    var firmwareTarget: String? = null
    var hasInstallation = false
    var agencyId = 0
    var rebootCount = 0
    val tags = mutableListOf<Pair<String, String>>()
    val shares = mutableListOf<StandInShare>()
    val schedules = mutableListOf<StandInSchedule>()
    val notificationSchedules = mutableListOf<StandInNotificationSchedule>()
    val presets = mutableListOf<StandInPreset>()
    var homePresetId: Int? = null
    var homeWait: Float? = null
    var pan = 0f
    var tilt = 0f
    var zoom = 1f
    var autofocusCount = 0
    val recordings = mutableListOf<StandInRecording>()
    val events = mutableListOf<StandInEvent>()
    val subscriptionOptions = mutableListOf("download-media")
    var shareLimit = 10
    /** a pro camera: the list shows its realtime thumbnails */
    var isPro = false
    /** the streams asked for: "/live/playlist.m3u8?…", "/vod/playlist.m3u8?…" (HLS) or "/webrtc/live/{deviceid}?…" */
    val streamRequests = mutableListOf<String>()

    /** api/device/setting (name and is_streaming also appear in the device list) */
    val setting: MutableMap<String, Any?> = linkedMapOf(
        "name" to name, "is_streaming" to true, "is_light_on" to true, "is_mic_on" to true,
        "nightvision_mode" to 0, "rotation" to 0, "speaker_volume" to 50, "mic_volume" to 50,
        "is_detect_motion" to true, "is_detect_sound" to false, "is_detect_connection" to true,
        "is_detect_disconnection" to true, "is_detect_user" to false, "motion_sensitivity" to "middle",
        "timezone" to "Asia/Tokyo", "note" to ""
    )

    /** api/device/configuration */
    val configuration: MutableMap<String, Any?> = linkedMapOf(
        "motion_detection" to true, "dptz/height" to 1.0, "dptz/width" to 1.0, "dptz/center_x" to 0.5,
        "dptz/center_y" to 0.5, "datetime" to true, "wdr" to false, "pir_sensor" to false, "dptz/center" to 0.5,
        "streaming_mode" to "hls", "flicker_mode" to "auto", "ae_shutter_min" to false, "dewarp_mode" to "none",
        "autofocus" to false
    )

    /** api/device/resource: battery, Bluetooth audio and GPS */
    val resource: Map<String, MutableMap<String, Any?>> = linkedMapOf(
        "battery" to linkedMapOf("remain" to 80.0, "is_charger_connected" to true),
        "bluetooth_audio" to linkedMapOf("connected_device_name" to null),
        "gps" to linkedMapOf("state" to "off", "latitude" to 35.681236, "longitude" to 139.767125)
    )

    /** api/device/event_setting */
    val eventSetting: MutableMap<String, Any?> = linkedMapOf(
        "is_notify_motion" to true, "is_notify_sound" to false, "is_notify_connection" to true,
        "is_send_email" to false, "is_notify_event" to true, "disconnect_duration" to 5
    )

    val name: String get() = setting["name"] as? String ?: deviceId
    val isStreaming: Boolean get() = setting["is_streaming"] as? Boolean ?: true
}

/** Everything the server knows; every access holds the lock of this object. */
class StandInState {
    val users = mutableListOf<StandInUser>()
    val cameras = linkedMapOf<String, StandInCamera>()
    val tokens = mutableListOf<StandInTokens>()
    val clips = mutableListOf<StandInClip>()
    val inquiries = mutableListOf<Map<String, String>>()
    /** texts received on the WebSockets, "path: text" */
    val socketMessages = mutableListOf<String>()
    /** every request, "METHOD path" */
    val requests = mutableListOf<String>()
    /** requests no route answered, "METHOD url" */
    val unknownRequests = mutableListOf<String>()
    /** Device tokens api/device/authorize handed out: to the serial, and to the user they went to. */
    val deviceTokens = HashMap<String, String>()
    val deviceTokenUsers = HashMap<String, StandInUser>()
    /** lifetime of the tokens issued from now on, in seconds */
    var tokenLifetime = StandInServer.EXPIRES_IN
    /** device ids whose realtime thumbnail WebSocket is open */
    val thumbnailStreams = mutableListOf<String>()
    /** voice calls set up on the signalling sockets, in order */
    val voiceCalls = mutableListOf<StandInVoiceCall>()
    private var nextId = 1
    private var nextUserNumber = 1001

    fun newId(): Int = nextId++
    fun newUserNumber(): Int = nextUserNumber++

    fun user(mailAddress: String): StandInUser? = users.firstOrNull { it.mailAddress.equals(mailAddress, ignoreCase = true) }

    fun byAccess(token: String): StandInTokens? = tokens.firstOrNull { it.accessToken == token }

    fun byRefresh(token: String): StandInTokens? = tokens.firstOrNull { it.refreshToken == token }

    /** Share of this camera with the user, when the camera is shared with him. */
    fun shareOf(camera: StandInCamera, user: StandInUser): StandInShare? =
        camera.shares.firstOrNull { it.mailAddress.equals(user.mailAddress, ignoreCase = true) }

    /** Permissions of the user on the camera; empty when he may not see it. */
    fun permissions(camera: StandInCamera, user: StandInUser): List<String> = when {
        camera.owner === user -> OWNER_PERMISSIONS
        else -> shareOf(camera, user)?.permissions ?: emptyList()
    }

    /** The cameras the user owns or that are shared with him, in his order. */
    fun visibleCameras(user: StandInUser): List<StandInCamera> {
        val visible = cameras.values.filter { it.owner === user || shareOf(it, user) != null }
        for (camera in visible) if (camera.deviceId !in user.deviceOrder) user.deviceOrder.add(camera.deviceId)
        return visible.sortedBy { user.deviceOrder.indexOf(it.deviceId) }
    }
}
