// Stand-in for the app's cloud service (sign-in and camera commands), which is not rebuilt here:
// a plain HTTP and WebSocket server on loopback for the start and the tests. It answers the
// endpoints the app calls from its own in-memory state, which the requests build and change.
package stubs.server

import java.net.InetAddress
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.UUID
import okhttp3.mockwebserver.MockWebServer

/**
 * The stand-in server. Seed it, start it, point the app's hosts at [url]:
 * Retrofit's base, the HLS, snapshot, talkback and signalling hosts all live on this one server
 * (same paths as on the real hosts; WebSockets at ws://…/api/talkback/ws and
 * ws://…/api/device/signaling).
 */
class StandInServer {
    private val server = MockWebServer()
    internal val state = StandInState()

    /**
     * The port, kept at [start]: MockWebServer's own getter waits for its monitor, which shutdown
     * holds while it waits for the requests in flight, and these build their answers from [url].
     */
    @Volatile private var port = 0

    /** Base URL with a trailing slash, e.g. "http://127.0.0.1:40123/"; valid after [start]. */
    val url: String get() = "http://127.0.0.1:$port/"

    /** Starts on 127.0.0.1 at a free port. */
    fun start(): StandInServer {
        server.dispatcher = StandInDispatcher(state) { url }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        port = server.port
        return this
    }

    fun shutdown() = server.shutdown()

    /** A user who can log in with this password (as api/user/create makes one). */
    fun addUser(mailAddress: String, password: String, mustChangePassword: Boolean = false): StandInUser =
        synchronized(state) {
            state.user(mailAddress) ?: StandInUser(mailAddress, password, state.newUserNumber(), mustChangePassword)
                .also { state.users.add(it) }
        }

    /**
     * A camera owned by the user, with two hours of recording up to now and three events in it
     * (motion, sound, snapshot); tags are given by name.
     */
    fun addDevice(
        ownerMailAddress: String,
        deviceId: String,
        name: String = deviceId,
        capabilities: List<String> = DEFAULT_CAPABILITIES,
        tags: List<String> = emptyList(),
        connected: Boolean = true
    ): StandInCamera = synchronized(state) {
        val owner = requireNotNull(state.user(ownerMailAddress)) { "no user $ownerMailAddress" }
        val camera = StandInCamera(deviceId, owner, name, "CC-2", "camera", capabilities.toMutableList())
        camera.connected = connected
        tags.forEach { camera.tags.add(it to "") }
        val now = System.currentTimeMillis() / 1000 * 1000
        camera.recordings.add(StandInRecording(now - 2 * 3600_000L, 2 * 3600_000L))
        camera.events.add(StandInEvent(state.newId(), "motion", now - 90 * 60_000L))
        camera.events.add(StandInEvent(state.newId(), "sound", now - 45 * 60_000L))
        camera.events.add(StandInEvent(state.newId(), "snapshot", now - 10 * 60_000L))
        state.cameras[deviceId] = camera
        owner.deviceOrder.add(deviceId)
        camera
    }

    /** Shares the camera with a mail address, as api/share/create does. */
    fun share(deviceId: String, mailAddress: String, permissions: List<String> = DEFAULT_SHARE_PERMISSIONS): StandInShare =
        synchronized(state) {
            val camera = requireNotNull(state.cameras[deviceId]) { "no device $deviceId" }
            StandInShare(state.newId(), UUID.randomUUID().toString(), mailAddress, permissions, "")
                .also { camera.shares.add(it) }
        }

    /** A finished movie clip of the camera, owned by the camera's owner, as api/movieclip/create makes one. */
    fun addClip(deviceId: String, name: String, seconds: Int = 60): StandInClip = synchronized(state) {
        val camera = requireNotNull(state.cameras[deviceId]) { "no device $deviceId" }
        val end = Instant.now().truncatedTo(ChronoUnit.SECONDS)
        val start = end.minusSeconds(seconds.toLong())
        StandInClip(state.newId(), deviceId, name, start.toString().removeSuffix("Z"), end.toString().removeSuffix("Z"),
            seconds, end, camera.owner, null).also { state.clips.add(it) }
    }

    /** The movie clips on the server, in the order they were made. */
    fun clips(): List<StandInClip> = synchronized(state) { state.clips.toList() }

    /** Tokens for the user as a password login gives them, for tests that start logged in. */
    fun login(mailAddress: String): StandInTokens = synchronized(state) {
        issueTokens(state, requireNotNull(state.user(mailAddress)) { "no user $mailAddress" })
    }

    /** The access token now answers 401 expired-token, until the app refreshes it. */
    fun expireToken(accessToken: String) = synchronized(state) {
        requireNotNull(state.byAccess(accessToken)) { "unknown token" }.expired = true
    }

    /** Every live token of the user answers 401 expired-token, until refreshed. */
    fun expireTokensOf(mailAddress: String) = synchronized(state) {
        state.tokens.filter { it.user.mailAddress == mailAddress && !it.revoked }.forEach { it.expired = true }
    }

    /** Tokens issued from now on last this long (the default is [EXPIRES_IN]). */
    fun setTokenLifetime(seconds: Int) = synchronized(state) { state.tokenLifetime = seconds }

    fun user(mailAddress: String): StandInUser? = synchronized(state) { state.user(mailAddress) }

    fun device(deviceId: String): StandInCamera? = synchronized(state) { state.cameras[deviceId] }

    /** Live (not refreshed, not logged out) tokens of the user. */
    fun tokensOf(mailAddress: String): List<StandInTokens> =
        synchronized(state) { state.tokens.filter { it.user.mailAddress == mailAddress && !it.revoked } }

    /** Texts received on the WebSockets, each as "<socket>: <text>". */
    fun socketMessages(): List<String> = synchronized(state) { state.socketMessages.toList() }

    /** Device ids whose realtime thumbnail stream is open. */
    fun thumbnailStreams(): List<String> = synchronized(state) { state.thumbnailStreams.toList() }

    /** Voice calls set up on the signalling sockets, in order. */
    fun voiceCalls(): List<StandInVoiceCall> = synchronized(state) { state.voiceCalls.toList() }

    /** The requests received, in order, each as "METHOD path". */
    fun requests(): List<String> = synchronized(state) { state.requests.toList() }

    /** Requests the stand-in has no answer for (404), each as "METHOD url". */
    fun unknownRequests(): List<String> = synchronized(state) { state.unknownRequests.toList() }

    /** Device tokens handed out for the serial, not yet used or revoked. */
    fun deviceTokensFor(serial: String): List<String> =
        synchronized(state) { state.deviceTokens.filterValues { it == serial }.keys.toList() }

    /**
     * A camera given a device token comes online once it is set up, which uses the token up: a
     * camera the service does not know yet is registered to the user the token went to, a known one
     * keeps its owner. False for an unknown (revoked, used) token.
     */
    fun cameraOnline(deviceToken: String, modelId: String): Boolean = synchronized(state) {
        val serial = state.deviceTokens.remove(deviceToken) ?: return false
        val user = state.deviceTokenUsers.remove(deviceToken) ?: return false
        val camera = state.cameras.getOrPut(serial) {
            user.deviceOrder.add(serial)
            StandInCamera(serial, user, serial, modelId, "camera", DEFAULT_CAPABILITIES.toMutableList())
        }
        camera.connected = true
        true
    }

    companion object {
        /**
         * The AES key (Base64, 16 bytes) that api/device/authorize gives the app and that the
         * camera derives too, from its serial and the secret of the app's HELLO.
         */
        fun sessionKey(serial: String, secret: String): String = java.util.Base64.getEncoder()
            .encodeToString(java.security.MessageDigest.getInstance("SHA-256").digest("$serial:$secret".toByteArray()).copyOf(16))

        /** Lifetime the service announces for an access token, in seconds. */
        const val EXPIRES_IN = 14 * 24 * 3600

        internal fun issueTokens(state: StandInState, user: StandInUser): StandInTokens =
            StandInTokens("at-" + UUID.randomUUID(), "rt-" + UUID.randomUUID(), user, state.tokenLifetime).also { state.tokens.add(it) }

        internal fun iso(epochMs: Long): String = Instant.ofEpochMilli(epochMs).truncatedTo(ChronoUnit.SECONDS).toString()
    }
}
