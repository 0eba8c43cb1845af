// Stand-in for the app's cloud service (sign-in and camera commands), which is not rebuilt here:
// it routes each request to an answer computed from, and changing, the in-memory state.
package stubs.server

import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import java.net.URLDecoder
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.UUID
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import stubs.server.StandInServer.Companion.iso
import stubs.server.StandInServer.Companion.issueTokens

/** One request, with its query and form parameters. */
internal class Call(request: RecordedRequest) {
    val method: String = request.method ?: "GET"
    val url: HttpUrl = request.requestUrl!!
    val path: String = url.encodedPath.trimEnd('/')
    val body: String = request.body.clone().readUtf8()
    private val headers = request.headers
    private val form: Map<String, List<String>> =
        if (headers["Content-Type"]?.contains("x-www-form-urlencoded") == true) {
            body.split('&').filter { it.isNotEmpty() }.map { pair ->
                val parts = pair.split('=', limit = 2)
                URLDecoder.decode(parts[0], "UTF-8") to URLDecoder.decode(parts.getOrElse(1) { "" }, "UTF-8")
            }.groupBy({ it.first }, { it.second })
        } else emptyMap()

    fun header(name: String): String? = headers[name]

    fun param(name: String): String? = url.queryParameter(name) ?: form[name]?.firstOrNull()

    /** Every value of a repeated parameter. */
    fun values(name: String): List<String> = url.queryParameterValues(name).filterNotNull() + form[name].orEmpty()

    /** A list sent as "a,b", "[a,b]" or ["a","b"], or as repeated parameters. */
    fun list(name: String): List<String> = values(name).flatMap { it.trim('[', ']').split(',') }
        .map { it.trim().trim('"') }.filter { it.isNotEmpty() }

    fun required(name: String): String = param(name) ?: throw BadParam(name)

    fun int(name: String): Int? = param(name)?.let { it.toIntOrNull() ?: throw BadParam(name) }

    fun float(name: String): Float? = param(name)?.let { it.toFloatOrNull() ?: throw BadParam(name) }

    fun bool(name: String): Boolean? = param(name)?.let { it.toBooleanStrictOrNull() ?: throw BadParam(name) }
}

internal class BadParam(name: String) : RuntimeException("invalid parameter: $name")

internal class StandInDispatcher(private val state: StandInState, private val base: () -> String) : Dispatcher() {
    private val gson = GsonBuilder().disableHtmlEscaping().create()

    override fun dispatch(request: RecordedRequest): MockResponse {
        val call = Call(request)
        return try {
            synchronized(state) { state.requests.add("${call.method} ${call.path}"); route(call) }
        } catch (e: BadParam) {
            error(400, "invalid_param", e.message ?: "invalid_param")
        }
    }

    // ------------------------------------------------------------------ answers

    private fun json(body: Any?, code: Int = 200): MockResponse = MockResponse().setResponseCode(code)
        .setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(body))

    /** The service's error body (ErrorData). */
    private fun error(code: Int, error: String, description: String = error): MockResponse =
        json(mapOf("error" to error, "error_description" to description, "reasons" to listOf(mapOf("reason" to description))), code)

    private fun ok(extra: Map<String, Any?> = emptyMap()): MockResponse = json(mapOf("status" to "success") + extra)

    private fun bytes(contentType: String, data: ByteArray): MockResponse = MockResponse()
        .setHeader("Content-Type", contentType).setBody(Buffer().write(data))

    private fun text(contentType: String, data: String): MockResponse =
        MockResponse().setHeader("Content-Type", contentType).setBody(data)

    private fun notFound(what: String) = error(404, "not_found", "$what not found")

    /** ListData envelope: the whole list. */
    private fun <T> listData(items: List<T>, map: (T) -> Any?): MockResponse =
        json(mapOf("total" to items.size, "offset" to 0, "count" to items.size, "list" to items.map(map)))

    /** AppendableList envelope: one page by offset and limit. */
    private fun <T> page(items: List<T>, call: Call, map: (T) -> Any?): MockResponse {
        val offset = (call.int("offset") ?: 0).coerceAtLeast(0)
        val limit = call.int("limit")?.takeIf { it > 0 } ?: DEFAULT_LIMIT
        val slice = items.drop(offset).take(limit)
        return json(mapOf("total" to items.size, "offset" to offset, "count" to slice.size, "list" to slice.map(map)))
    }

    // ------------------------------------------------------------------ authorisation

    /** Bearer token of the Authorization header, or the access_token query parameter. */
    private fun authed(call: Call, block: (StandInTokens) -> MockResponse): MockResponse {
        val header = call.header("Authorization")
        val tokens = if (header != null) {
            state.byAccess(header.removePrefix("Bearer").trim())
        } else {
            // URLs the app builds itself carry the token as a query parameter
            call.param("access_token")?.let { state.byAccess(it) ?: state.byRefresh(it) }
        }
        return when {
            tokens == null || (tokens.revoked && tokens.successor == null) || tokens.user !in state.users -> error(401, "invalid_token", "invalid token")
            tokens.expired -> error(401, "expired-token", "expired token")
            else -> block(tokens)
        }
    }

    /** The user's API calls; a user blocked by client address gets 403 "invalid_client_ip" on each. */
    private fun user(call: Call, block: (StandInUser) -> MockResponse) = authed(call) {
        if (it.user.invalidClientIp) error(403, "forbidden", "invalid_client_ip") else block(it.user)
    }

    /** The camera named by deviceid (or given), which the user must see, with the permission. */
    private fun camera(
        call: Call,
        permission: String? = null,
        deviceId: String? = null,
        block: (StandInUser, StandInCamera) -> MockResponse
    ) = user(call) { user ->
        val camera = state.cameras[deviceId ?: call.required("deviceid")]
        val permissions = camera?.let { state.permissions(it, user) }.orEmpty()
        when {
            camera == null || permissions.isEmpty() -> notFound("device")
            permission != null && permission !in permissions -> error(403, "permission_denied", "no $permission permission")
            else -> block(user, camera)
        }
    }

    // ------------------------------------------------------------------ routes

    private fun route(call: Call): MockResponse {
        val p = call.path
        return when ("${call.method} $p") {
            // auth
            "POST /auth/authorize" -> authorize(call)
            "POST /auth/token" -> refresh(call)
            "GET /auth/tokeninfo" -> authed(call) { tokenInfo(it) }
            "POST /auth/logout" -> authed(call) { it.revoked = true; ok() }
            "POST /user/request_reset_password" -> resetPassword(call)
            // user
            "POST /api/user/create" -> createUser(call)
            "POST /api/user/change_password" -> user(call) { changePassword(call, it) }
            "POST /api/user/change_mail_address" -> user(call) { changeMailAddress(call, it) }
            "GET /api/user/information" -> user(call) { information(it) }
            "POST /api/user/delete" -> user(call) { deleteUser(it) }
            "POST /api/user/push_notifications/fcm" -> user(call) { it.pushTokens.add(call.required("token")); ok() }
            "DELETE /api/user/push_notifications/fcm" -> user(call) { it.pushTokens.remove(call.required("token")); ok() }
            "POST /api/user/device" -> user(call) { registerMobileDevice(call, it) }
            "GET /api/user/notification/setting" -> user(call) { u -> json(mapOf("settings" to u.notificationSettings.filterValues { it }.keys.toList())) }
            "POST /api/user/notification/setting" -> user(call) { updateNotificationSettings(call, it) }
            "GET /api/user/agencylist" -> user(call) { listData(AGENCIES) { it } }
            "POST /api/user/deviceorder" -> user(call) { deviceOrder(call, it) }
            "GET /api/user/visitors/settings" -> user(call) { json(it.visitorsSettings) }
            "POST /api/user/visitors/settings" -> user(call) { u -> update(u.visitorsSettings, call); ok() }
            // devices
            "GET /api/device/list" -> user(call) { deviceList(call, it) }
            "GET /api/device/resource" -> camera(call) { _, c -> json(c.resource) }
            "GET /api/device/setting" -> camera(call) { _, c -> json(mapOf("deviceid" to c.deviceId, "setting" to c.setting)) }
            "POST /api/device/setting" -> camera(call, "device_setting") { _, c -> update(c.setting, call); ok() }
            "POST /api/device/reboot" -> camera(call, "device_setting") { _, c -> c.rebootCount++; ok() }
            "POST /api/device/activate" -> user(call) { activate(call, it) }
            "POST /api/device/authorize" -> user(call) { authorizeDevice(call, it) }
            "GET /api/device/ip_address" -> user(call) {
                if (call.required("device_token") in deviceTokens) ok() else error(400, "invalid_param", "unknown device_token")
            }
            "POST /api/device/revoke_authorization" -> user(call) {
                if (deviceTokens.remove(call.required("device_token")) != null) ok() else error(400, "invalid_param", "unknown device_token")
            }
            "GET /api/device/configuration" -> camera(call) { _, c -> json(mapOf("deviceid" to c.deviceId, "configuration" to c.configuration)) }
            "POST /api/device/configuration" -> camera(call, "device_setting") { _, c -> update(c.configuration, call); ok() }
            "GET /api/device/event2" -> camera(call) { _, _ -> json(DEVICE_EVENTS) }
            "GET /api/device/event_setting" -> camera(call) { u, c ->
                json(mapOf("deviceid" to c.deviceId, "isowner" to (c.owner === u), "eventsetting" to c.eventSetting))
            }
            "POST /api/device/event_setting" -> camera(call, "event_detection") { _, c -> update(c.eventSetting, call); ok() }
            "GET /api/device/thumbnail/server" -> camera(call) { _, c ->
                val ws = base().replaceFirst("http", "ws")
                json(mapOf("url" to "${ws}thumbnail/stream/${c.deviceId}", "mjpeg" to "${base()}thumbnail/mjpeg/${c.deviceId}"))
            }
            "GET /api/device/thumbnail" -> camera(call, "view") { _, c -> bytes("image/jpeg", StandInMedia.jpeg(c.deviceId)) }
            "GET /api/device/snapshot" -> camera(call, "view") { _, c ->
                bytes("image/jpeg", StandInMedia.jpeg(c.deviceId + "@" + call.param("time")))
            }
            "GET /api/device/signaling" -> camera(call, "talkback") { _, c ->
                MockResponse().withWebSocketUpgrade(VoiceCallSocket(state, UUID.randomUUID().toString(), c.deviceId))
            }
            // recordings and events
            "GET /api/data/medialist" -> camera(call, "timeline") { _, c -> mediaList(call, c) }
            "GET /api/data/eventlist" -> camera(call, "timeline") { _, c -> eventList(call, c) }
            "POST /api/removedata" -> camera(call, "delete_media") { _, c -> c.recordings.clear(); c.events.clear(); ok() }
            "GET /api/record_state" -> camera(call, "timeline") { _, c -> recordState(c) }
            // a general inquiry from the settings (no camera)
            "POST /api/inquiry_submit" if call.param("deviceid") == null -> user(call) { u ->
                state.inquiries.add(mapOf("mail_address" to u.mailAddress, "category" to (call.param("category") ?: ""),
                    "content" to call.required("content")))
                ok()
            }
            "POST /api/inquiry_submit" -> camera(call) { u, c ->
                state.inquiries.add(mapOf("mail_address" to u.mailAddress, "deviceid" to c.deviceId,
                    "category" to (call.param("category") ?: ""), "content" to call.required("content")))
                ok()
            }
            // movie clips
            "GET /api/movieclip/list" -> user(call) { clipList(call, it) }
            "GET /api/movieclip/device/list" -> user(call) { clipDeviceList(call, it) }
            "POST /api/movieclip/create" -> camera(call, "create_clips") { u, c -> createClip(call, u, c) }
            "POST /api/movieclip/update" -> user(call) { u -> clip(call, u, "create_clips") { it.name = call.required("name"); ok() } }
            "POST /api/movieclip/delete" -> user(call) { u -> clip(call, u, "delete_clips") { state.clips.remove(it); ok() } }
            // login history
            "GET /api/history/login/list" -> user(call) { u -> page(u.loginHistory, call) { it } }
            // timer schedules
            "GET /api/schedule/list" -> camera(call) { _, c -> listData(c.schedules) { scheduleJson(it) } }
            "POST /api/schedule/create" -> camera(call, "device_setting") { _, c -> createSchedule(call, c) }
            "POST /api/schedule/delete" -> camera(call, "device_setting") { _, c ->
                val id = call.int("scheduleid") ?: throw BadParam("scheduleid")
                if (c.schedules.removeIf { it.scheduleId == id }) ok() else notFound("schedule")
            }
            // notification schedules
            "GET /api/notification_schedule/list" -> camera(call) { _, c -> listData(c.notificationSchedules) { notificationScheduleJson(it) } }
            "POST /api/notification_schedule/create" -> camera(call, "notification") { _, c -> createNotificationSchedule(call, c) }
            "POST /api/notification_schedule/delete" -> camera(call, "notification") { _, c ->
                val id = call.int("scheduleid") ?: throw BadParam("scheduleid")
                if (c.notificationSchedules.removeIf { it.scheduleId == id }) ok() else notFound("schedule")
            }
            // shares
            "GET /api/share/list" -> camera(call) { u, c -> shareList(call, u, c) }
            "POST /api/share/create" -> camera(call, "share") { u, c -> createShare(call, u, c) }
            "GET /api/share/permission" -> camera(call) { _, c -> sharePermission(c) }
            "GET /api/share/suspended" -> camera(call, "share") { _, c ->
                listData(c.shares.filter { state.user(it.mailAddress) == null }) {
                    mapOf("shareid" to it.shareId, "sharetoken" to it.shareToken, "mail_address" to it.mailAddress)
                }
            }
            "POST /api/share/suspended" -> camera(call, "share") { _, c ->
                val token = call.required("sharetoken")
                if (c.shares.removeIf { it.shareToken == token || it.shareId.toString() == token }) ok() else notFound("share")
            }
            "POST /api/share/modify" -> camera(call, "change_permission") { _, c ->
                val share = c.shares.firstOrNull { it.shareId == call.int("shareid") } ?: return@camera notFound("share")
                share.permissions = call.list("permission")
                ok()
            }
            "POST /api/share/delete" -> camera(call) { u, c -> deleteShare(call, u, c) }
            "POST /api/support_share/create" -> camera(call, "share") { _, c ->
                if (c.shares.none { it.mailAddress == SUPPORT_MAIL_ADDRESS }) {
                    c.shares.add(StandInShare(state.newId(), UUID.randomUUID().toString(), SUPPORT_MAIL_ADDRESS, OWNER_PERMISSIONS, "support"))
                }
                ok()
            }
            // device tags
            "GET /api/devicetag/items" -> user(call) { tagItems(call, it) }
            "POST /api/devicetag/create" -> camera(call) { _, c ->
                val tag = call.required("tag")
                if (c.tags.any { it.first == tag }) return@camera error(400, "already_exists", "tag already exists")
                c.tags.add(tag to (call.param("property") ?: ""))
                ok()
            }
            "POST /api/devicetag/modify" -> camera(call) { _, c ->
                val index = c.tags.indexOfFirst { it.first == call.required("tag") }
                if (index < 0) return@camera notFound("tag")
                c.tags[index] = c.tags[index].first to (call.param("property") ?: "")
                ok()
            }
            "POST /api/devicetag/delete" -> camera(call) { _, c ->
                if (c.tags.removeIf { it.first == call.required("tag") }) ok() else notFound("tag")
            }
            // subscriptions
            "GET /api/subscription/list" -> camera(call, "view_contract") { _, c -> listData(listOf(c)) { subscriptionJson(it) } }
            "GET /api/subscription/shared_list" -> camera(call) { u, c ->
                listData(listOf(c).filter { it.owner !== u }) { subscriptionJson(it) }
            }
            // every owned camera's record, for the monthly statements
            "GET /api/subscription/record" if call.param("deviceid") == null -> user(call) { u ->
                listData(state.cameras.values.filter { it.owner === u }) { subscriptionRecordJson(it) }
            }
            "GET /api/subscription/record" -> camera(call, "view_contract") { _, c -> listData(listOf(c)) { subscriptionRecordJson(it) } }
            // talkback
            "GET /api/talkback" -> camera(call, "talkback") { _, _ -> json(mapOf("codec" to "aac")) }
            "GET /api/talkback/ws" -> camera(call, "talkback") { _, _ ->
                // the audio comes as AAC (ADTS) or as 16-bit PCM; other formats are refused
                if (call.param("format") !in listOf("aac", "lpcm")) error(400, "invalid_param", "invalid format")
                else MockResponse().withWebSocketUpgrade(TalkbackSocket(state))
            }
            // firmware, installation
            "GET /api/firmware/update" -> camera(call) { _, c -> firmware(c) }
            "POST /api/firmware/update" -> camera(call, "device_setting") { _, c ->
                val target = c.firmwareTarget ?: return@camera error(400, "invalid_param", "no update available")
                c.firmwareVersion = target
                c.firmwareNumericVersion = numericVersion(target)
                c.firmwareTarget = null
                ok()
            }
            "POST /api/installation" -> camera(call) { _, c -> c.hasInstallation = call.required("status") != "finished"; ok() }
            // PTZ
            "POST /api/control/ptz/absolute" -> ptz(call) { c ->
                c.pan = call.float("pan") ?: c.pan
                c.tilt = call.float("tilt") ?: c.tilt
                c.zoom = call.float("zoom") ?: c.zoom
                ok()
            }
            "POST /api/control/autofocus" -> camera(call, "ptz") { _, c ->
                if ("autofocus" !in c.capabilities) return@camera error(400, "not_supported", "autofocus not supported")
                c.autofocusCount++
                ok()
            }
            "GET /api/control/ptz/status" -> ptz(call) { c -> json(mapOf("pan" to c.pan, "tilt" to c.tilt, "zoom" to c.zoom)) }
            "GET /api/control/ptz/preset/home" -> ptz(call) { c -> json(mapOf("presetid" to c.homePresetId, "wait" to c.homeWait, "until" to null)) }
            "POST /api/control/ptz/preset/home" -> ptz(call) { c ->
                val id = call.int("presetid") ?: throw BadParam("presetid")
                if (c.presets.none { it.presetId == id }) return@ptz notFound("preset")
                c.homePresetId = id
                c.homeWait = call.int("wait")?.toFloat()
                ok()
            }
            "GET /api/control/ptz/preset" -> ptz(call) { c ->
                listData(c.presets) { mapOf("presetid" to it.presetId, "name" to it.name, "pan" to it.pan, "tilt" to it.tilt, "zoom" to it.zoom) }
            }
            "POST /api/control/ptz/preset" -> ptz(call) { c ->
                val preset = StandInPreset(state.newId(), call.required("name"), call.float("pan") ?: c.pan,
                    call.float("tilt") ?: c.tilt, call.float("zoom") ?: c.zoom)
                c.presets.add(preset)
                json(mapOf("status" to "success", "presetid" to preset.presetId))
            }
            "DELETE /api/control/ptz/preset" -> ptz(call) { c ->
                val id = call.int("presetid") ?: throw BadParam("presetid")
                if (!c.presets.removeIf { it.presetId == id }) return@ptz notFound("preset")
                if (c.homePresetId == id) c.homePresetId = null
                ok()
            }
            // HLS (the video hosts)
            "GET /live/playlist.m3u8" -> camera(call, "view") { _, c ->
                c.streamRequests.add(call.path + call.url.encodedQuery?.let { "?$it" }.orEmpty())
                if (!c.connected || !c.isStreaming) error(404, "offline", "device is not streaming")
                else text(M3U8, StandInMedia.playlist(base(), live = true, segments = 3))
            }
            "GET /vod/playlist.m3u8" -> camera(call, "timeline") { _, c ->
                c.streamRequests.add(call.path + call.url.encodedQuery?.let { "?$it" }.orEmpty())
                if (c.recordings.isEmpty()) notFound("recording")
                else text(M3U8, StandInMedia.playlist(base(), live = false, segments = 15))
            }
            else -> routeWithPathParameters(call, p)
        }
    }

    private fun routeWithPathParameters(call: Call, p: String): MockResponse {
        val segments = p.trim('/').split('/')
        val last = segments.last()
        return when {
            call.method == "GET" && p.startsWith("/api/provider/") -> json(
                mapOf("privacy_policy" to "${base()}provider/$last/privacy_policy.html", "manual" to "${base()}provider/$last/manual.html",
                    "terms_of_service" to "${base()}provider/$last/terms_of_service.html")
            )
            call.method == "GET" && p.startsWith("/webrtc/live/") -> camera(call, "view", last) { _, c ->
                c.streamRequests.add(call.path + call.url.encodedQuery?.let { "?$it" }.orEmpty())
                json(mapOf("url" to "${base().replaceFirst("http", "ws")}webrtc/signaling/${c.deviceId}"))
            }
            p.startsWith("/webrtc/signaling/") -> camera(call, "view", last) { _, c -> MockResponse().withWebSocketUpgrade(WebRtcSocket(state, c.deviceId)) }
            p.startsWith("/thumbnail/stream/") -> camera(call, "view", last) { _, c ->
                MockResponse().withWebSocketUpgrade(ThumbnailSocket(state, c.deviceId))
            }
            p.startsWith("/thumbnail/mjpeg/") -> camera(call, "view", last) { _, c -> bytes("image/jpeg", StandInMedia.jpeg(c.deviceId)) }
            p.startsWith("/media/segment/") -> bytes("video/mp2t", StandInMedia.segment(last.substringBefore('.').toLongOrNull() ?: 0))
            p.startsWith("/media/event/") && segments.size == 4 -> camera(call, "timeline", segments[2]) { _, c ->
                val id = last.substringBefore('.').toIntOrNull()
                if (c.events.none { it.id == id }) notFound("event") else bytes("image/jpeg", StandInMedia.jpeg("event-$id"))
            }
            p.startsWith("/media/clip/") -> user(call) { u ->
                val id = segments[2].substringBefore('.').toIntOrNull()
                val clip = state.clips.firstOrNull { it.movieClipId == id && clipPermissions(it, u).isNotEmpty() }
                when {
                    clip == null -> notFound("movie clip")
                    last == "playlist.m3u8" -> text(M3U8, StandInMedia.playlist(base(), false, maxOf(1, clip.durationSec / StandInMedia.SEGMENT_SECONDS)))
                    last.endsWith(".jpg") -> bytes("image/jpeg", StandInMedia.jpeg("clip-${clip.movieClipId}"))
                    last.endsWith(".srt") -> text("application/x-subrip", "1\n00:00:00,000 --> 00:00:02,000\n${clip.name}\n")
                    last.endsWith(".mp4") -> if ("download" in clipPermissions(clip, u)) bytes("video/mp4", StandInMedia.segment())
                        else error(403, "permission_denied", "no download permission")
                    else -> notFound("file")
                }
            }
            else -> notFound("endpoint ${call.method} $p").also { state.unknownRequests.add("${call.method} ${call.url}") }
        }
    }

    // ------------------------------------------------------------------ auth and user

    private fun loginJson(tokens: StandInTokens) = json(
        mapOf("access_token" to tokens.accessToken, "refresh_token" to tokens.refreshToken,
            "expires_in" to tokens.lifetime, "token_type" to "Bearer", "scope" to "use")
    )

    private fun authorize(call: Call): MockResponse {
        val user = state.user(call.param("username") ?: "")
        if (call.param("grant_type") != "password" || user == null || user.password != call.param("password")) {
            return error(400, "invalid_grant", "invalid username or password")
        }
        val agent = call.header("User-Agent") ?: ""
        user.loginHistory.add(0, mapOf(
            "time" to iso(System.currentTimeMillis()), "ip" to "127.0.0.1",
            "client" to mapOf("os_name" to "Android", "os_version" to "", "browser_name" to agent.substringBeforeLast('/'),
                "browser_version" to agent.substringAfterLast('/', ""))
        ))
        return loginJson(issueTokens(state, user))
    }

    private fun refresh(call: Call): MockResponse {
        val old = state.byRefresh(call.param("refresh_token") ?: "")
        // a refresh token used once already: the newest pair of its refreshes, unless logged out
        val newest = old?.successor?.let { next -> generateSequence(next) { it.successor }.last() }
        if (call.param("grant_type") == "refresh_token" && newest != null && !newest.revoked) return loginJson(newest)
        if (call.param("grant_type") != "refresh_token" || old == null || old.revoked || old.user !in state.users) {
            return error(400, "invalid_grant", "invalid refresh token")
        }
        old.revoked = true
        return loginJson(issueTokens(state, old.user).also { old.successor = it })
    }

    private fun tokenInfo(tokens: StandInTokens): MockResponse {
        val left = tokens.lifetime - (System.currentTimeMillis() - tokens.issuedAt) / 1000
        return json(mapOf("status" to "success", "mail_address" to tokens.user.mailAddress, "user_id" to tokens.user.userNumber,
            "expires_in" to left, "scope" to "use"))
    }

    private fun resetPassword(call: Call): MockResponse =
        if (state.user(call.required("mail_address")) == null) error(400, "invalid_param", "unknown mail address")
        else json(mapOf("status" to "success", "description" to "a mail to reset the password was sent"))

    private fun createUser(call: Call): MockResponse {
        val mail = call.required("mail_address")
        val password = call.required("password")
        return when {
            !mail.matches(Regex("[^@\\s]+@[^@\\s]+")) -> error(400, "invalid_param", "invalid mail_address")
            password.length < MIN_PASSWORD_LENGTH -> error(400, "invalid_param", "password is invalid")
            state.user(mail) != null -> error(400, "already_exists", "mail_address already registered")
            else -> {
                state.users.add(StandInUser(mail, password, state.newUserNumber()))
                json(mapOf("status" to "success", "description" to "user created"))
            }
        }
    }

    private fun changePassword(call: Call, user: StandInUser): MockResponse {
        val new = call.required("new_password")
        return when {
            call.required("current_password") != user.password -> error(400, "invalid_password", "incorrect current_password")
            new != call.param("confirm_password") || new.length < MIN_PASSWORD_LENGTH -> error(400, "invalid_param", "invalid new password")
            else -> {
                user.password = new
                user.mustChangePassword = false
                ok()
            }
        }
    }

    private fun changeMailAddress(call: Call, user: StandInUser): MockResponse {
        val mail = call.required("mail_address")
        if (!mail.contains('@')) return error(400, "invalid_param", "mail_address is invalid")
        val other = state.user(mail)
        if (other != null && other !== user) return error(400, "already_exists", "mail_address already registered")
        user.mailAddress = mail
        return ok()
    }

    private fun information(user: StandInUser): MockResponse = when {
        user.mustChangePassword -> error(428, "password_change_required", "password change required")
        else -> json(mapOf(
            "status" to "success", "user_attributes" to "", "mail_address" to user.mailAddress, "user_number" to user.userNumber,
            "account_type" to "personal", "scopes" to listOf("use"), "permissions" to emptyList<String>(),
            "corporation" to user.corporation?.let { mapOf("account" to it.account, "name" to it.name, "version" to it.version) },
            "services" to mapOf("visitors" to mapOf("enabled" to true), "pos" to mapOf("enabled" to false),
                "cmj_nursecall" to mapOf("enabled" to false))
        ))
    }

    private fun deleteUser(user: StandInUser): MockResponse {
        state.users.remove(user)
        state.tokens.filter { it.user === user }.forEach { it.revoked = true }
        state.cameras.values.removeIf { it.owner === user }
        return json(mapOf("status" to "success", "description" to "user deleted"))
    }

    private fun registerMobileDevice(call: Call, user: StandInUser): MockResponse {
        user.mobileDevices.removeIf { it["mobile_device_id"] == call.param("mobile_device_id") }
        user.mobileDevices.add(listOf("mobile_device_id", "mobile_device_type", "notification_token", "notification_protocol")
            .associateWith { call.param(it) ?: "" })
        return ok()
    }

    private fun updateNotificationSettings(call: Call, user: StandInUser): MockResponse {
        val settings = runCatching { JsonParser.parseString(call.body).asJsonObject.getAsJsonObject("settings") }.getOrNull()
            ?: throw BadParam("settings")
        for ((key, value) in settings.entrySet()) user.notificationSettings[key] = value.asBoolean
        return ok()
    }

    /** Moves deviceid "after" or "before" (position) the reference device. */
    private fun deviceOrder(call: Call, user: StandInUser): MockResponse {
        val visible = state.visibleCameras(user).map { it.deviceId }
        val id = call.required("deviceid")
        val reference = call.required("reference")
        val position = call.required("position")
        if (id !in visible || reference !in visible) return notFound("device")
        if (position != "after" && position != "before") throw BadParam("position")
        user.deviceOrder.remove(id)
        user.deviceOrder.add(user.deviceOrder.indexOf(reference) + if (position == "after") 1 else 0, id)
        return ok()
    }

    // ------------------------------------------------------------------ devices

    /** Sets the keys the request sends, each read as the type it already has. */
    private fun update(target: MutableMap<String, Any?>, call: Call) {
        val changes = target.keys.mapNotNull { key ->
            val raw = call.param(key) ?: return@mapNotNull null
            key to when (target[key]) {
                is Boolean -> raw.toBooleanStrictOrNull() ?: throw BadParam(key)
                is Int -> raw.toIntOrNull() ?: throw BadParam(key)
                is Double -> raw.toDoubleOrNull() ?: throw BadParam(key)
                else -> raw
            }
        }
        target.putAll(changes)
    }

    private fun deviceList(call: Call, user: StandInUser): MockResponse {
        var list = state.visibleCameras(user)
        call.param("deviceid")?.takeIf { it.isNotEmpty() }?.let { id -> list = list.filter { it.deviceId == id } }
        val tags = call.values("tag").filter { it.isNotEmpty() }
        if (tags.isNotEmpty()) list = list.filter { c -> c.tags.any { it.first in tags } }
        call.param("name")?.takeIf { it.isNotEmpty() }?.let { name ->
            list = list.filter { it.name.contains(name, ignoreCase = true) || it.serial.contains(name, ignoreCase = true) }
        }
        val categories = call.list("category")
        if (categories.isNotEmpty()) list = list.filter { it.category in categories }
        val relations = call.list("relation")
        if (relations.isNotEmpty()) {
            val corporation = user.corporation?.deviceIds.orEmpty()
            list = list.filter {
                (if (it.owner === user) "owner" in relations else "share" in relations) || "corporation" in relations && it.deviceId in corporation
            }
        }
        return page(list, call) { deviceJson(it, user) }
    }

    private fun deviceJson(c: StandInCamera, user: StandInUser): Map<String, Any?> = mapOf(
        "deviceid" to c.deviceId,
        "serial" to c.serial,
        "setting" to mapOf("name" to c.name, "is_streaming" to c.isStreaming),
        "model" to mapOf("modelid" to c.modelId, "description" to "Stand-in camera ${c.modelId}", "category" to c.category),
        "capabilities" to c.capabilities,
        "tags" to c.tags.map { mapOf("name" to it.first, "property" to it.second) },
        "shared_tags" to emptyList<Any>(),
        "ispro" to c.isPro,
        "owner" to ownerJson(c.owner),
        "permissions" to state.permissions(c, user),
        "firmware" to mapOf("version" to c.firmwareVersion, "numeric_version" to c.firmwareNumericVersion),
        "order_index" to user.deviceOrder.indexOf(c.deviceId),
        "corporation_groups" to emptyList<Int>(),
        "media_host" to base().substringAfter("://").trimEnd('/'),
        "has_installation" to c.hasInstallation,
        "status" to mapOf("isconnected" to c.connected, "streamtype" to c.configuration["streaming_mode"],
            "state" to if (c.connected) "online" else "offline"),
        "agencyid" to c.agencyId,
        "subscription_setting" to mapOf(
            "cvr_length" to CVR_DAYS, "share_limit" to c.shareLimit, "event_detect" to true, "options" to c.subscriptionOptions,
            "pos" to mapOf("data_length" to "0"), "people-counter" to mapOf("data_length" to "0"),
            "timelapse" to mapOf("data_length" to "0"), "face-entrance" to mapOf("person_limit" to 0, "event_id" to "")
        )
    )

    private fun ownerJson(user: StandInUser) = mapOf("user_number" to user.userNumber.toString(), "mail_address" to user.mailAddress)

    /** Device tokens handed out by api/device/authorize, to the serial they stand for. */
    private val deviceTokens get() = state.deviceTokens

    private fun authorizeDevice(call: Call, user: StandInUser): MockResponse {
        val serial = call.required("device_param")
        val existing = state.cameras[serial]
        val isOwner = existing == null || existing.owner === user
        val canSetting = existing == null || "device_setting" in state.permissions(existing, user)
        val token = "dt-" + UUID.randomUUID()
        if (isOwner || call.bool("force_generate_token") == true) { deviceTokens[token] = serial; state.deviceTokenUsers[token] = user }
        return json(mapOf(
            "status" to "success", "is_activated" to (existing != null), "is_owner" to isOwner,
            "can_device_setting" to canSetting,
            "modelid" to (call.param("modelid") ?: "CC-2"), "serial" to serial, "description" to "Stand-in camera",
            "key" to StandInServer.sessionKey(serial, call.required("secret")), "device_token" to if (token in deviceTokens) token else ""
        ))
    }

    /** Activating an authorized device token registers the camera for the user. */
    private fun activate(call: Call, user: StandInUser): MockResponse {
        val serial = deviceTokens.remove(call.required("device_token")) ?: return error(400, "invalid_param", "unknown device_token")
        if (serial !in state.cameras) {
            state.cameras[serial] = StandInCamera(serial, user, serial, "CC-2", "camera", DEFAULT_CAPABILITIES.toMutableList())
        }
        return json(mapOf("status" to "success", "deviceid" to serial))
    }

    private fun firmware(c: StandInCamera): MockResponse = json(mapOf(
        "deviceid" to c.deviceId,
        "current" to mapOf("version" to c.firmwareVersion, "numeric_version" to c.firmwareNumericVersion),
        "target" to c.firmwareTarget
    ))

    private fun numericVersion(version: String): Int =
        version.split('.').mapNotNull { it.toIntOrNull() }.fold(0) { sum, part -> sum * 100 + part }

    private fun ptz(call: Call, block: (StandInCamera) -> MockResponse) = camera(call, "ptz") { _, c ->
        if ("ptz" !in c.capabilities) error(400, "not_supported", "ptz not supported") else block(c)
    }

    // ------------------------------------------------------------------ recordings, events, clips

    /** Milliseconds of an ISO 8601 text (or of a number of milliseconds). */
    private fun epoch(text: String?): Long? = text?.takeIf { it.isNotEmpty() }?.let {
        runCatching { OffsetDateTime.parse(it).toInstant().toEpochMilli() }.getOrNull()
            ?: runCatching { Instant.parse(it).toEpochMilli() }.getOrNull()
            ?: it.toLongOrNull()
            ?: throw BadParam(it)
    }

    private fun mediaList(call: Call, c: StandInCamera): MockResponse {
        val from = epoch(call.param("from")) ?: Long.MIN_VALUE
        val to = epoch(call.param("to")) ?: Long.MAX_VALUE
        val list = c.recordings.filter { it.startEpochMs < to && it.startEpochMs + it.durationMs > from }.sortedBy { it.startEpochMs }
        return listData(list) { mapOf("timestamp" to iso(it.startEpochMs), "duration" to it.durationMs) }
    }

    private fun eventList(call: Call, c: StandInCamera): MockResponse {
        val from = epoch(call.param("from")) ?: Long.MIN_VALUE
        val to = epoch(call.param("to")) ?: Long.MAX_VALUE
        val types = call.list("type")
        var list = c.events.filter { it.epochMs in from..to && (types.isEmpty() || it.type in types) }.sortedBy { it.epochMs }
        if (call.param("sort")?.startsWith("-") == true) list = list.reversed()
        return page(list, call) {
            mapOf("eventid" to it.id, "type" to it.type, "timestamp" to iso(it.epochMs),
                "url" to "${base()}media/event/${c.deviceId}/${it.id}.jpg")
        }
    }

    /** Days (in this machine's zone) that have recordings, as "yyyy-MM-dd": true. */
    private fun recordState(c: StandInCamera): MockResponse {
        val zone = ZoneId.systemDefault()
        val days = sortedSetOf<LocalDate>()
        for (r in c.recordings) {
            var day = Instant.ofEpochMilli(r.startEpochMs).atZone(zone).toLocalDate()
            val end = Instant.ofEpochMilli(r.startEpochMs + r.durationMs - 1).atZone(zone).toLocalDate()
            while (!day.isAfter(end)) { days.add(day); day = day.plusDays(1) }
        }
        return json(mapOf("status" to "success", "data" to days.associate { it.toString() to true }))
    }

    private fun clipPermissions(clip: StandInClip, user: StandInUser): List<String> {
        val camera = state.cameras[clip.deviceId]
        val onDevice = camera?.let { state.permissions(it, user) }.orEmpty()
        return when {
            clip.owner === user -> (onDevice + listOf("view_clips", "create_clips", "delete_clips", "download")).distinct()
            "view_clips" in onDevice -> onDevice
            else -> emptyList()
        }
    }

    private fun clip(call: Call, user: StandInUser, permission: String, block: (StandInClip) -> MockResponse): MockResponse {
        val id = call.int("movieclipid") ?: throw BadParam("movieclipid")
        val clip = state.clips.firstOrNull { it.movieClipId == id } ?: return notFound("movie clip")
        val permissions = clipPermissions(clip, user)
        return when {
            permissions.isEmpty() -> notFound("movie clip")
            permission !in permissions -> error(403, "permission_denied", "no $permission permission")
            else -> block(clip)
        }
    }

    private fun clipJson(clip: StandInClip, user: StandInUser): Map<String, Any?> {
        val media = "${base()}media/clip/${clip.movieClipId}"
        return mapOf(
            "movieclipid" to clip.movieClipId, "deviceid" to clip.deviceId, "name" to clip.name, "state" to "completed",
            "duration" to clip.durationSec, "clip_from" to clip.clipFrom, "clip_to" to clip.clipTo,
            "created_on" to iso(clip.createdOn.toEpochMilli()), "owner" to ownerJson(clip.owner),
            "url" to mapOf("file" to "$media.mp4", "play" to "$media/playlist.m3u8", "thumbnail" to "$media.jpg", "srt" to "$media.srt"),
            "permissions" to clipPermissions(clip, user),
            "option" to clip.timeDiv?.let { mapOf("timediv" to it) }
        )
    }

    private fun clipList(call: Call, user: StandInUser): MockResponse {
        val devices = call.list("deviceid")
        // only clip numbers filter (the app may send other text in this slot)
        val ids = call.list("movieclipid").filter { it.toIntOrNull() != null }
        val owners = call.list("user_number")
        var list = state.clips.filter {
            clipPermissions(it, user).isNotEmpty() && (devices.isEmpty() || it.deviceId in devices) &&
                (ids.isEmpty() || it.movieClipId.toString() in ids) && (owners.isEmpty() || it.owner.userNumber.toString() in owners)
        }.sortedBy { it.createdOn }
        if (call.param("sort")?.startsWith("-") != false) list = list.reversed()
        return page(list, call) { clipJson(it, user) }
    }

    private fun clipDeviceList(call: Call, user: StandInUser): MockResponse {
        val name = call.param("name").orEmpty()
        val list = state.visibleCameras(user)
            .filter { "view_clips" in state.permissions(it, user) && it.name.contains(name, ignoreCase = true) }
        return page(list, call) { mapOf("deviceid" to it.deviceId, "name" to it.name, "description" to "Stand-in camera ${it.modelId}", "serial" to it.serial) }
    }

    private fun createClip(call: Call, user: StandInUser, c: StandInCamera): MockResponse {
        val format = DateTimeFormatter.ofPattern("yyyy-MM-dd_HH:mm:ss")
        val iso = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
        val start = runCatching { LocalDateTime.parse(call.required("start"), format) }.getOrNull() ?: throw BadParam("start")
        val end = runCatching { LocalDateTime.parse(call.required("end"), format) }.getOrNull() ?: throw BadParam("end")
        val seconds = java.time.Duration.between(start, end).seconds
        if (seconds <= 0) return error(400, "invalid_param", "end must be after start")
        val id = state.newId()
        state.clips.add(StandInClip(id, c.deviceId, call.param("name")?.takeIf { it.isNotEmpty() } ?: "${c.name} $start",
            start.format(iso), end.format(iso), seconds.toInt(), Instant.now(), user, call.int("timediv")))
        return json(mapOf("movieclipid" to id, "status" to "success"))
    }

    // ------------------------------------------------------------------ schedules

    private fun scheduleJson(s: StandInSchedule) = mapOf(
        "schedule_id" to s.scheduleId, "setting" to s.setting, "on_hour" to s.onHour, "on_minute" to s.onMinute,
        "off_hour" to s.offHour, "off_minute" to s.offMinute, "recursion" to s.recursion
    )

    private fun notificationScheduleJson(s: StandInNotificationSchedule) = mapOf(
        "schedule_id" to s.scheduleId, "notification" to s.notification, "notification_event" to s.notificationEvent,
        "on_hour" to s.onHour, "on_minute" to s.onMinute, "off_hour" to s.offHour, "off_minute" to s.offMinute,
        "recursion" to s.recursion
    )

    /** on and off times, checked: hours 0..24, minutes 0..59, off not before on. */
    private fun times(call: Call): List<Int> {
        val times = listOf("on_hour", "on_minute", "off_hour", "off_minute").map { call.int(it) ?: throw BadParam(it) }
        if (times[0] !in 0..24 || times[2] !in 0..24 || times[1] !in 0..59 || times[3] !in 0..59) throw BadParam("time")
        if (times[0] * 60 + times[1] > times[2] * 60 + times[3]) throw BadParam("off time before on time")
        return times
    }

    private fun createSchedule(call: Call, c: StandInCamera): MockResponse {
        val (onHour, onMinute, offHour, offMinute) = times(call)
        val schedule = StandInSchedule(state.newId(), call.list("setting"), onHour, onMinute, offHour, offMinute, call.list("recursion"))
        c.schedules.add(schedule)
        return json(mapOf("status" to "success", "scheduleid" to schedule.scheduleId))
    }

    private fun createNotificationSchedule(call: Call, c: StandInCamera): MockResponse {
        val (onHour, onMinute, offHour, offMinute) = times(call)
        val schedule = StandInNotificationSchedule(state.newId(), call.list("notification"), call.list("notification_event"),
            onHour, onMinute, offHour, offMinute, call.list("recursion"))
        c.notificationSchedules.add(schedule)
        return json(mapOf("status" to "success", "scheduleid" to schedule.scheduleId))
    }

    // ------------------------------------------------------------------ shares, tags, subscriptions

    private fun shareJson(s: StandInShare, c: StandInCamera) = mapOf(
        "shareid" to s.shareId, "sharetoken" to s.shareToken, "mail_address" to s.mailAddress, "permission" to s.permissions,
        "supported_permission" to supportedPermissions(c), "message" to s.message
    )

    /** shared=true: the shares of the camera with registered users; false: the user's own share. */
    private fun shareList(call: Call, user: StandInUser, c: StandInCamera): MockResponse {
        val list = if (call.bool("shared") != false) {
            if ("share" !in state.permissions(c, user)) return error(403, "permission_denied", "no share permission")
            c.shares.filter { state.user(it.mailAddress) != null }
        } else listOfNotNull(state.shareOf(c, user))
        return listData(list) { shareJson(it, c) }
    }

    private fun createShare(call: Call, user: StandInUser, c: StandInCamera): MockResponse {
        val mail = call.required("mail_address")
        val permissions = call.list("permission").ifEmpty { DEFAULT_SHARE_PERMISSIONS }
        return when {
            !mail.contains('@') -> error(400, "invalid_param", "invalid mail_address")
            mail.equals(c.owner.mailAddress, true) || mail.equals(user.mailAddress, true) -> error(400, "invalid_param", "cannot share with yourself")
            c.shares.any { it.mailAddress.equals(mail, true) } -> error(400, "already_exists", "already shared")
            c.shares.size >= c.shareLimit -> error(400, "share_limit_exceeded", "share limit exceeded")
            else -> {
                val share = StandInShare(state.newId(), UUID.randomUUID().toString(), mail, permissions, call.param("message") ?: "")
                c.shares.add(share)
                json(mapOf("status" to "success", "shareid" to share.shareId))
            }
        }
    }

    /** The permissions a share of the camera can have. */
    private fun supportedPermissions(c: StandInCamera) = OWNER_PERMISSIONS.filter {
        (it != "ptz" || "ptz" in c.capabilities) && (it != "talkback" || "speaker" in c.capabilities)
    }

    private fun sharePermission(c: StandInCamera): MockResponse {
        return json(mapOf("supported_permission" to supportedPermissions(c), "default_permission" to DEFAULT_SHARE_PERMISSIONS))
    }

    /** The owner (or who may change permissions) deletes any share; a shared user his own. */
    private fun deleteShare(call: Call, user: StandInUser, c: StandInCamera): MockResponse {
        val share = c.shares.firstOrNull { it.shareId == call.int("shareid") } ?: return notFound("share")
        val mayDelete = "change_permission" in state.permissions(c, user) || share.mailAddress.equals(user.mailAddress, true)
        if (!mayDelete) return error(403, "permission_denied", "no change_permission permission")
        c.shares.remove(share)
        return ok()
    }

    private fun tagItems(call: Call, user: StandInUser): MockResponse {
        val counts = linkedMapOf<String, Int>()
        for (c in state.visibleCameras(user)) for (tag in c.tags) counts[tag.first] = (counts[tag.first] ?: 0) + 1
        return page(counts.entries.toList(), call) { mapOf("name" to it.key, "count" to it.value.toString()) }
    }

    private fun subscriptionJson(c: StandInCamera) = mapOf(
        "subscriptionid" to 1, "deviceid" to c.deviceId, "status" to "active", "options" to c.subscriptionOptions,
        "item" to mapOf("itemid" to 1, "description" to "Cloud recording $CVR_DAYS days")
    )

    private fun subscriptionRecordJson(c: StandInCamera) = mapOf(
        "itemid" to 1, "deviceid" to c.deviceId, "description" to "Cloud recording $CVR_DAYS days", "serial" to c.serial,
        "model" to mapOf("description" to "Stand-in camera ${c.modelId}"),
        "charges" to listOf(mapOf("amount" to 1200, "refunded" to 0, "for_month" to LocalDate.now().toString().take(7),
            "created_on" to iso(System.currentTimeMillis())))
    )

    companion object {
        const val DEFAULT_LIMIT = 100
        const val MIN_PASSWORD_LENGTH = 8
        const val CVR_DAYS = 7
        const val M3U8 = "application/vnd.apple.mpegurl"
        const val SUPPORT_MAIL_ADDRESS = "support@viewer.example"

        val DEVICE_EVENTS = mapOf("contents" to listOf(mapOf("service" to "default", "events" to listOf(
            mapOf("property" to mapOf("color" to "#FF8800"), "type" to "motion", "name" to "Motion"),
            mapOf("property" to mapOf("color" to "#0088FF"), "type" to "sound", "name" to "Sound"),
            mapOf("property" to mapOf("color" to "#888888"), "type" to "connected", "name" to "Connected"),
            mapOf("property" to mapOf("color" to "#444444"), "type" to "disconnected", "name" to "Disconnected"),
            mapOf("property" to mapOf("color" to "#00AA00"), "type" to "snapshot", "name" to "Snapshot")
        ))))

        /** Agency keys as the app's Agency class names its fields (no snake_case there). */
        val AGENCIES = listOf(mapOf(
            "agencyId" to 1, "name" to "Stand-in dealer", "description" to "Sells and installs cameras",
            "support" to "support@dealer.example", "supportURL" to "https://dealer.example/support", "resource" to "", "provider" to "stand-in"
        ))
    }
}
