// Stand-in for WebRTC's native engine (libjingle_peerconnection_so of io.github.webrtc-sdk:android),
// a media engine that does not load on the JVM. Robolectric's shadows (the other files here) hand
// the calls of org.webrtc's Java API to it. It does the engine's part from what the app calls:
// peer connections keep the tracks and transceivers the app adds, write the SDP offer from them,
// gather loopback host candidates once the offer is set, read the answer for the remote tracks,
// connect once a remote candidate is known, and give each remote video track's sinks a first
// frame. It carries no media. Its signalling thread calls the app's observers, one after another.
package stubs.webrtc

import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicLong
import kotlin.random.Random
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.NV21Buffer
import org.webrtc.PeerConnection
import org.webrtc.RtpReceiver
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import org.webrtc.VideoFrame
import org.webrtc.VideoSink

/**
 * Hands out handles for the objects behind org.webrtc's Java API and runs the engine's work for
 * every peer connection on one shared daemon signalling thread; blocking calls made on that thread
 * run at once rather than waiting on themselves. Unlike the native engine, it sends no packets and
 * runs no connectivity checks. Any remote candidate string, parsed or not, moves a connection
 * whose answer is set to CONNECTED. Each video sink gets one black frame rather than a stream of
 * decoded ones.
 */
internal object StandInWebRtcEngine {
    private val objects = ConcurrentHashMap<Long, Any>()
    private val nextHandle = AtomicLong(0x1000)
    private var signalingThread: Thread? = null
    private val signaling = Executors.newSingleThreadExecutor { r ->
        Thread(r, "webrtc-signaling").apply { isDaemon = true; signalingThread = this }
    }

    /** The native pointer the Java API keeps for [o]. */
    fun handle(o: Any): Long = nextHandle.getAndIncrement().also { objects[it] = o }

    @Suppress("UNCHECKED_CAST")
    fun <T> get(handle: Long): T = objects[handle] as T

    /** Runs [block] on the signalling thread later (the engine's callbacks). */
    fun post(block: () -> Unit) {
        signaling.execute(block)
    }

    /** Runs [block] on the signalling thread and waits for it, as the Java API's blocking calls do. */
    fun <T> call(block: () -> T): T = if (Thread.currentThread() === signalingThread) block() else signaling.submit(block).get()
}

/** A media track: local (the app's audio track) or remote (named by the answer). */
internal class StandInTrack(val kind: String, val id: String) {
    val handle = StandInWebRtcEngine.handle(this)
    @Volatile var enabled = true
    val sinks = CopyOnWriteArrayList<VideoSink>()
    /** Media comes in: a remote track of a connected peer connection. */
    @Volatile var receiving = false

    fun addSink(sink: VideoSink) {
        sinks.add(sink)
        if (receiving) StandInWebRtcEngine.post { firstFrame(sink) }
    }

    fun startReceiving() {
        receiving = true
        if (kind == "video") sinks.forEach { firstFrame(it) }
    }

    /** A plain black picture of 1280×720, as a decoder hands its sinks. */
    private fun firstFrame(sink: VideoSink) {
        val width = 1280
        val height = 720
        val nv21 = ByteArray(width * height * 3 / 2) { if (it < width * height) 16 else -128 }
        val frame = VideoFrame(NV21Buffer(nv21, width, height, null), 0, System.nanoTime())
        sink.onFrame(frame)
        frame.release()
    }
}

internal class StandInSender(val track: StandInTrack, val streamIds: List<String>) {
    val handle = StandInWebRtcEngine.handle(this)
}

internal class StandInReceiver(val track: StandInTrack) {
    val handle = StandInWebRtcEngine.handle(this)
}

/** A transceiver of a peer connection: a media section of its offers. */
internal class StandInTransceiver(val kind: String, var direction: String, val sender: StandInSender?)

/** A peer connection (Unified Plan); everything it does runs on the signalling thread. */
internal class StandInPeerConnection(private val observer: PeerConnection.Observer) {
    private val transceivers = mutableListOf<StandInTransceiver>()
    private val remoteTracks = mutableListOf<StandInTrack>()
    private val remoteCandidates = mutableListOf<String>()
    private var local: SessionDescription? = null
    private var remote: SessionDescription? = null
    private var state = PeerConnection.PeerConnectionState.NEW
    private var iceState = PeerConnection.IceConnectionState.NEW
    private val sessionId = Random.nextLong(1, Long.MAX_VALUE)
    private val ufrag = token(4)
    private val password = token(24)
    /** SHA-256 of the connection's DTLS key (made here; nothing is encrypted). */
    private val fingerprint = MessageDigest.getInstance("SHA-256").digest(Random.nextBytes(64))
        .joinToString(":") { "%02X".format(it) }

    private fun token(length: Int) = UUID.randomUUID().toString().replace("-", "").take(length)

    fun addTrack(track: StandInTrack, streamIds: List<String>): StandInSender = StandInWebRtcEngine.call {
        StandInSender(track, streamIds).also { transceivers.add(StandInTransceiver(track.kind, "sendrecv", it)) }
    }

    /**
     * The offer: one media section for each transceiver; OfferToReceiveAudio/Video add a receiving
     * section of their kind where none is (true) or stop receiving (false), as Unified Plan does.
     */
    fun createOffer(sdpObserver: SdpObserver, constraints: MediaConstraints?) = StandInWebRtcEngine.post {
        if (state == PeerConnection.PeerConnectionState.CLOSED) return@post sdpObserver.onCreateFailure("closed")
        val asked = constraints?.mandatory.orEmpty().associate { it.key to it.value }
        for (kind in listOf("audio", "video")) {
            val ofKind = transceivers.filter { it.kind == kind }
            when (asked["OfferToReceive" + kind.replaceFirstChar { it.uppercase() }]) {
                "true" -> if (ofKind.isEmpty()) transceivers.add(StandInTransceiver(kind, "recvonly", null))
                    else ofKind.forEach { it.direction = mapOf("sendonly" to "sendrecv", "inactive" to "recvonly")[it.direction] ?: it.direction }
                "false" -> ofKind.forEach { it.direction = mapOf("sendrecv" to "sendonly", "recvonly" to "inactive")[it.direction] ?: it.direction }
            }
        }
        sdpObserver.onCreateSuccess(SessionDescription(SessionDescription.Type.OFFER, offer()))
    }

    private fun offer(): String {
        val mids = transceivers.indices.map { "$it" }
        val streams = transceivers.flatMap { it.sender?.streamIds.orEmpty() }.distinct()
        val lines = mutableListOf("v=0", "o=- $sessionId 2 IN IP4 127.0.0.1", "s=-", "t=0 0",
            "a=group:BUNDLE ${mids.joinToString(" ")}", "a=msid-semantic: WMS ${streams.joinToString(" ")}".trimEnd())
        transceivers.forEachIndexed { i, t ->
            val (payload, codec) = if (t.kind == "audio") 111 to "opus/48000/2" else 96 to "VP8/90000"
            // Each media section offers a single codec, while WebRTC lists several codecs for each
            // kind.
            lines += listOf("m=${t.kind} 9 UDP/TLS/RTP/SAVPF $payload", "c=IN IP4 0.0.0.0", "a=rtcp:9 IN IP4 0.0.0.0",
                "a=ice-ufrag:$ufrag", "a=ice-pwd:$password", "a=ice-options:trickle", "a=fingerprint:sha-256 $fingerprint",
                "a=setup:actpass", "a=mid:${mids[i]}", "a=${t.direction}")
            if (t.direction == "sendrecv" || t.direction == "sendonly") t.sender?.let { s -> s.streamIds.forEach { lines += "a=msid:$it ${s.track.id}" } }
            lines += listOf("a=rtcp-mux", "a=rtpmap:$payload $codec")
        }
        return lines.joinToString("\r\n", postfix = "\r\n")
    }

    /** Sets the offer; then gathers one loopback host candidate for each of its media sections. */
    fun setLocalDescription(sdpObserver: SdpObserver, description: SessionDescription) = StandInWebRtcEngine.post {
        if (state == PeerConnection.PeerConnectionState.CLOSED) return@post sdpObserver.onSetFailure("closed")
        local = description
        observer.onSignalingChange(PeerConnection.SignalingState.HAVE_LOCAL_OFFER)
        sdpObserver.onSetSuccess()
        observer.onIceGatheringChange(PeerConnection.IceGatheringState.GATHERING)
        sections(description.description).forEachIndexed { index, section ->
            val port = Random.nextInt(49152, 65535)
            val candidate = "candidate:${Random.nextInt(1, Int.MAX_VALUE)} 1 udp 2122260223 127.0.0.1 $port typ host generation 0 ufrag $ufrag"
            observer.onIceCandidate(IceCandidate(mid(section, index), index, candidate))
        }
        observer.onIceGatheringChange(PeerConnection.IceGatheringState.COMPLETE)
    }

    /**
     * Sets the answer to the offer: each media section in which the other side sends adds the
     * remote track it names (a=msid), through onAddTrack; ICE then checks.
     */
    fun setRemoteDescription(sdpObserver: SdpObserver, description: SessionDescription) = StandInWebRtcEngine.post {
        if (state == PeerConnection.PeerConnectionState.CLOSED) return@post sdpObserver.onSetFailure("closed")
        // Remote offers fail here, while WebRTC accepts one in the STABLE state and moves to
        // HAVE_REMOTE_OFFER. SDP is not validated, so text that WebRTC would reject is read as far
        // as its lines allow.
        if (description.type != SessionDescription.Type.ANSWER || local == null) return@post sdpObserver.onSetFailure("no offer to answer")
        remote = description
        observer.onSignalingChange(PeerConnection.SignalingState.STABLE)
        sections(description.description).forEachIndexed { index, section ->
            val kind = section.first().removePrefix("m=").substringBefore(' ')
            val direction = section.firstOrNull { it in setOf("a=sendrecv", "a=sendonly", "a=recvonly", "a=inactive") } ?: "a=sendrecv"
            if (direction == "a=sendrecv" || direction == "a=sendonly") {
                val msid = section.firstOrNull { it.startsWith("a=msid:") }?.removePrefix("a=msid:")?.split(' ')
                val track = StandInTrack(kind, msid?.getOrNull(1) ?: "${kind}-${mid(section, index)}")
                remoteTracks.add(track)
                val streams = msid?.take(1).orEmpty().map { MediaStream(StandInWebRtcEngine.handle(it)) }
                observer.onAddTrack(RtpReceiver(StandInReceiver(track).handle), streams.toTypedArray())
            }
            remoteCandidates += section.filter { it.startsWith("a=candidate:") }.map { it.removePrefix("a=") }
        }
        sdpObserver.onSetSuccess()
        iceState = PeerConnection.IceConnectionState.CHECKING
        observer.onIceConnectionChange(iceState)
        state = PeerConnection.PeerConnectionState.CONNECTING
        observer.onConnectionChange(state)
        connectWhenReady()
    }

    /** A remote candidate; false before the answer is set (nothing to add it to). */
    fun addIceCandidate(candidate: String): Boolean = StandInWebRtcEngine.call {
        if (remote == null || state == PeerConnection.PeerConnectionState.CLOSED) return@call false
        remoteCandidates += candidate
        connectWhenReady()
        true
    }

    /** Connected once both descriptions are set and a remote candidate is known; media then comes in. */
    private fun connectWhenReady() {
        if (iceState != PeerConnection.IceConnectionState.CHECKING || remoteCandidates.isEmpty()) return
        iceState = PeerConnection.IceConnectionState.CONNECTED
        observer.onIceConnectionChange(iceState)
        state = PeerConnection.PeerConnectionState.CONNECTED
        observer.onConnectionChange(state)
        remoteTracks.forEach { it.startReceiving() }
    }

    fun connectionState(): PeerConnection.PeerConnectionState = StandInWebRtcEngine.call { state }

    /** Ends the connection: no media comes in and the observer is called no more. */
    fun close() = StandInWebRtcEngine.call {
        state = PeerConnection.PeerConnectionState.CLOSED
        iceState = PeerConnection.IceConnectionState.CLOSED
        remoteTracks.forEach { it.receiving = false }
    }

    private fun sections(sdp: String): List<List<String>> {
        val lines = sdp.split("\r\n", "\n").filter { it.isNotEmpty() }
        val starts = lines.indices.filter { lines[it].startsWith("m=") }
        return starts.mapIndexed { i, start -> lines.subList(start, starts.getOrElse(i + 1) { lines.size }) }
    }

    private fun mid(section: List<String>, index: Int) = section.firstOrNull { it.startsWith("a=mid:") }?.removePrefix("a=mid:") ?: "$index"
}
