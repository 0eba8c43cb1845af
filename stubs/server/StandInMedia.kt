// Stand-in for the app's cloud service (sign-in and camera commands), which is not rebuilt here:
// the media it serves (JPEG pictures, HLS playlists and segments) and its WebSocket ends.
package stubs.server

import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import okio.ByteString.Companion.toByteString

/**
 * Builds the media the imitated service would serve and answers its WebSocket ends. Pictures are
 * small JPEGs cached per key, coloured from the key's hash. Playlists count segment numbers from
 * zero, or, when live, from the current time divided by the two-second segment length. Segments
 * are transport streams built byte by byte: a PAT, a PMT and one ID3 PES stamped at index × 2 × 90
 * 000 ticks. Each listener logs text frames, and the size of binary frames, into the shared
 * StandInState under its lock, then lets a subclass reply: thumbnails send two pictures on
 * start_stream, talkback reports ready, and the voice and WebRTC ends answer a start offer with an
 * SDP answer and candidates for the request's host and port, the voice end also recording the
 * call.
 */
internal object StandInMedia {
    private val pictures = HashMap<String, ByteArray>()

    /** A small valid JPEG, coloured after the key (one colour per camera), made at run time. */
    fun jpeg(key: String): ByteArray = synchronized(pictures) {
        pictures.getOrPut(key) {
            val image = BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB)
            val colour = (key.hashCode() * -0x61c88647) ushr 8 // keys that differ a little get far colours
            // pixels set one by one: no graphics environment is needed
            for (y in 0 until 36) for (x in 0 until 64) {
                image.setRGB(x, y, if (x in 4..11 && y in 4..11) 0xFFFFFF else colour)
            }
            val out = ByteArrayOutputStream()
            ImageIO.write(image, "jpg", out)
            out.toByteArray()
        }
    }

    /** Segment length of the playlists, in seconds. */
    const val SEGMENT_SECONDS = 2

    /**
     * An HLS media playlist whose segments are served by /media/segment/N.ts; a live one has no
     * end tag and moves on with the clock.
     */
    fun playlist(base: String, live: Boolean, segments: Int): String {
        val first = if (live) System.currentTimeMillis() / (SEGMENT_SECONDS * 1000) else 0L
        return buildString {
            append("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:$SEGMENT_SECONDS\n")
            append("#EXT-X-MEDIA-SEQUENCE:$first\n")
            if (!live) append("#EXT-X-PLAYLIST-TYPE:VOD\n")
            for (i in 0 until segments) {
                append("#EXTINF:$SEGMENT_SECONDS.0,\n${base}media/segment/${first + i}.ts\n")
            }
            if (!live) append("#EXT-X-ENDLIST\n")
        }
    }

    /** An MPEG transport stream segment of null packets (valid framing, no programme). */
    fun segment(): ByteArray {
        val packet = ByteArray(188) { 0xFF.toByte() }
        packet[0] = 0x47
        packet[1] = 0x1F
        packet[2] = 0xFF.toByte()
        packet[3] = 0x10
        return ByteArray(188 * 16) { packet[it % 188] }
    }

    /**
     * HLS segment number [index]: a transport stream with one programme whose only stream is
     * timed ID3 metadata, stamped at the segment's start. A player finds a track in it and gets
     * ready without a video decoder; there is no picture.
     */
    fun segment(index: Long): ByteArray {
        val pat = section(0x00, byteArrayOf(0, 1, 0xC1.toByte(), 0, 0, 0, 1, 0xE1.toByte(), 0x00))
        val pmt = section(0x02, byteArrayOf(0, 1, 0xC1.toByte(), 0, 0, 0xE1.toByte(), 0x01, 0xF0.toByte(), 0,
            0x15, 0xE1.toByte(), 0x01, 0xF0.toByte(), 0))
        val pts = index * SEGMENT_SECONDS * 90_000
        val id3 = byteArrayOf('I'.code.toByte(), 'D'.code.toByte(), '3'.code.toByte(), 4, 0, 0, 0, 0, 0, 0)
        val pes = byteArrayOf(0, 0, 1, 0xBD.toByte(), 0, (8 + id3.size).toByte(), 0x80.toByte(), 0x80.toByte(), 5,
            (0x21 or ((pts shr 29) and 0x0E).toInt()).toByte(), (pts shr 22).toByte(), (((pts shr 14) and 0xFE) or 1).toByte(),
            (pts shr 7).toByte(), (((pts shl 1) and 0xFE) or 1).toByte()) + id3
        return packet(0x000, byteArrayOf(0) + pat) + packet(0x100, byteArrayOf(0) + pmt) + packet(0x101, pes)
    }

    /** A PSI section with its table id, length and CRC-32 (MPEG-2). */
    private fun section(tableId: Int, body: ByteArray): ByteArray {
        val length = body.size + 4
        val head = byteArrayOf(tableId.toByte(), (0xB0 or (length shr 8)).toByte(), length.toByte()) + body
        var crc = -1
        for (b in head) {
            crc = crc xor ((b.toInt() and 0xFF) shl 24)
            repeat(8) { crc = if (crc < 0) (crc shl 1) xor 0x04C11DB7 else crc shl 1 }
        }
        return head + byteArrayOf((crc ushr 24).toByte(), (crc ushr 16).toByte(), (crc ushr 8).toByte(), crc.toByte())
    }

    /** One 188-byte packet starting a payload on [pid], padded with an adaptation field. */
    private fun packet(pid: Int, payload: ByteArray): ByteArray {
        val stuffing = 184 - payload.size
        val adaptation = if (stuffing > 0) byteArrayOf((stuffing - 1).toByte()) +
            (if (stuffing > 1) byteArrayOf(0) + ByteArray(stuffing - 2) { 0xFF.toByte() } else ByteArray(0)) else ByteArray(0)
        val control = if (stuffing > 0) 0x30 else 0x10
        return byteArrayOf(0x47, (0x40 or (pid shr 8)).toByte(), pid.toByte(), control.toByte()) + adaptation + payload
    }
}

/** Records every text it receives; the subclasses answer like the service's ends do. */
internal open class StandInSocket(private val state: StandInState, private val name: String) : WebSocketListener() {
    override fun onMessage(webSocket: WebSocket, text: String) {
        synchronized(state) { state.socketMessages.add("$name: $text") }
        answer(webSocket, text)
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        synchronized(state) { state.socketMessages.add("$name: <${bytes.size} bytes>") }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        webSocket.close(code, reason)
    }

    open fun answer(webSocket: WebSocket, text: String) {}
}

/**
 * Realtime thumbnails: on start_stream it sends the camera's live pictures as binary frames (each
 * frame another picture, keyed "<deviceid>#<n>"); the open streams are kept in the state.
 */
internal class ThumbnailSocket(private val state: StandInState, private val deviceId: String) : StandInSocket(state, "thumbnail") {
    override fun onOpen(webSocket: WebSocket, response: Response) {
        synchronized(state) { state.thumbnailStreams.add(deviceId) }
    }

    override fun answer(webSocket: WebSocket, text: String) {
        if (text.contains("start_stream")) {
            for (n in 1..2) webSocket.send(StandInMedia.jpeg("$deviceId#$n").toByteString())
        }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        closed()
        super.onClosing(webSocket, code, reason)
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = closed()

    private fun closed() {
        synchronized(state) { state.thumbnailStreams.remove(deviceId) }
    }
}

/** Talkback: says it is ready; the audio it then gets is only counted. */
internal class TalkbackSocket(state: StandInState) : StandInSocket(state, "talkback") {
    override fun onOpen(webSocket: WebSocket, response: Response) {
        webSocket.send("""{"status":"ready"}""")
    }
}

/** A voice call the signalling socket set up: the app's offer, the answer, the app's candidates, its stop. */
class StandInVoiceCall(val sessionId: String, val deviceId: String) {
    var offer: String? = null
    var answer: String? = null
    val candidates = mutableListOf<String>()
    var stopped = false
}

/**
 * Voice call signalling: ready, then created on create; on start the answer to the app's offer and
 * the camera's candidates (onIceCandidate, the candidate as JSON text); stop ends the call.
 */
internal class VoiceCallSocket(private val state: StandInState, private val sessionId: String, private val deviceId: String) :
    StandInSocket(state, "signaling") {
    private val call = StandInVoiceCall(sessionId, deviceId)
    private var address = "127.0.0.1" to 0

    override fun onOpen(webSocket: WebSocket, response: Response) {
        synchronized(state) { state.voiceCalls.add(call) }
        address = response.request.url.host to response.request.url.port
        webSocket.send("""{"id":"message","sessionId":"$sessionId","message":"ready"}""")
    }

    override fun answer(webSocket: WebSocket, text: String) {
        val message = JsonParser.parseString(text).asJsonObject
        when (message["id"]?.asString) {
            "create" -> webSocket.send(
                """{"id":"message","sessionId":"$sessionId","message":"{\"type\":\"reply\",\"message\":\"created\"}"}"""
            )
            "start" -> {
                val answer = StandInSdp.answer(message["sdpOffer"].asString, deviceId)
                synchronized(state) { call.offer = message["sdpOffer"].asString; call.answer = answer }
                webSocket.send(gson.toJson(mapOf("id" to "startResponse", "sessionId" to sessionId, "sdpAnswer" to answer)))
                for ((mid, index, candidate) in StandInSdp.candidates(answer, address.first, address.second)) {
                    val json = gson.toJson(mapOf("candidate" to candidate, "sdpMid" to mid, "sdpMLineIndex" to index))
                    webSocket.send(gson.toJson(mapOf("id" to "onIceCandidate", "sessionId" to sessionId, "candidate" to json)))
                }
            }
            "onIceCandidate" -> synchronized(state) { call.candidates.add(message["candidate"].asString) }
            "stop" -> {
                synchronized(state) { call.stopped = true }
                webSocket.close(1000, "stop")
            }
        }
    }
}

/**
 * WebRTC live signalling: answers start with startResponse (the answer to the app's offer), the
 * camera's candidates (iceCandidate) and a sync-check (sync).
 */
internal class WebRtcSocket(state: StandInState, private val deviceId: String) : StandInSocket(state, "webrtc") {
    private var address = "127.0.0.1" to 0

    override fun onOpen(webSocket: WebSocket, response: Response) {
        address = response.request.url.host to response.request.url.port
    }

    override fun answer(webSocket: WebSocket, text: String) {
        val message = JsonParser.parseString(text).asJsonObject
        if (message["id"]?.asString == "start") {
            val answer = StandInSdp.answer(message["sdpOffer"].asString, deviceId)
            webSocket.send(gson.toJson(mapOf("id" to "startResponse", "sdpAnswer" to answer)))
            for ((mid, index, candidate) in StandInSdp.candidates(answer, address.first, address.second)) {
                val json = mapOf("candidate" to candidate, "sdpMLineIndex" to index, "sdpMid" to mid)
                webSocket.send(gson.toJson(mapOf("id" to "iceCandidate", "candidate" to json)))
            }
            webSocket.send("""{"id":"sync"}""")
        }
    }
}

private val gson = GsonBuilder().disableHtmlEscaping().create()
