/*
 * Runs a voice call to one device over WebRTC, with the offer, answer and ICE candidates exchanged
 * as JSON over a WebSocket that is authorised with a bearer token. call() sets up audio routing
 * and opens the socket, and everything after that is driven by server messages. A "ready" message
 * stores the session id and TURN data and sends "create". The "created" reply builds the peer
 * connection and an audio-only offer, which LocalSdpObserver sets locally and sends as "start".
 * The "startResponse" answer is set as the remote description, and RemoteSdpObserver then flushes
 * the ICE candidates queued so far. hangUp() sends "stop" and releases the socket, the WebRTC
 * objects and the audio routing.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import app.network.api.ServerAddress

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import app.core.util.error.CallErrorType
import app.core.util.toJson
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.webrtc.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RtpReceiver
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import java.util.UUID
import java.util.regex.Pattern

/**
 * Listens to both the WebSocket and the peer connection, so callbacks from the socket and from
 * WebRTC all land on this one object and share its fields; results go out only through listener.
 */
class VoiceCallManagerUseCaseImpl(
        private val deviceId: String,
        private val listener: VoiceCallManagerListener,
        private val context: Context)
    : WebSocketListener(), PeerConnection.Observer {

    private var webSocket: WebSocket? = null
    private var peerConnection: PeerConnection? = null
    private var peerConnectionFactory: PeerConnectionFactory? = null
    private var audioSource: AudioSource? = null
    private var audioTrack: AudioTrack? = null

    /**
     * Set only when a "ready" message arrives; while it is null, hangUp sends no "stop" and no
     * candidates or offer are sent.
     */
    private var sessionId: String? = null
    /**
     * Stored on "ready" and read later, when the "created" reply triggers createPeerConnection.
     */
    private var turn: WebRTCSignaling.Turn? = null

    /**
     * Holds candidates gathered before the answer arrives; RemoteSdpObserver sends them once the
     * remote description is set and then empties the list.
     */
    private var iceCandidates: MutableList<IceCandidate> = mutableListOf()
    /**
     * Switches to true on startResponse; before that, new local candidates are queued rather than
     * sent.
     */
    private var isStarted: Boolean = false
    /**
     * call() sets UNKNOWN, ICE CONNECTED sets null and a server error sets the matched type;
     * onClosing and onFailure report a socket error only while the value is still UNKNOWN.
     */
    private var errorType: CallErrorType? = null

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    /**
     * One instance serves every offer and keeps the created description between its create and set
     * callbacks.
     */
    private val localSdpObserver = LocalSdpObserver()

    /**
     * Shape of every incoming signaling message; all fields are nullable because each id carries a
     * different subset, e.g. startResponse fills sdpAnswer and error fills the error fields.
     */
    data class WebRTCSignaling(
            @SerializedName("id") val id: ID?,
            @SerializedName("sessionId") val sessionId: String?,
            @SerializedName("sdpAnswer") val sdpAnswer: String?,
            @SerializedName("candidate") val candidateString: String?,
            @SerializedName("message") val messageString: String?,
            @SerializedName("error_code") val errorCode: String?,
            @SerializedName("error_description") val errorDescription: String?,
            @SerializedName("turn") val turn: Turn?
    ) {
        private var candidateObj: Candidate? = null
        // The candidate arrives as JSON text nested inside a string field, so it is parsed again
        // on each call; this returns null when the field is missing.
        fun getCandidateObj(): Candidate? = if (candidateString == null) null else Gson().fromJson(candidateString, Candidate::class.java)
        fun setCandidateObj(candidateObj: Candidate?) { this.candidateObj = candidateObj }
        // The bare text "ready" becomes Message(ready, null, null) without parsing; any other
        // non-null text is parsed as a JSON object, e.g. {"type":"reply","message":"created"}
        // gives type reply and kind created.
        fun message(): Message? {
            return when {
                messageString == Message.MessageType.ready.string -> Message(Message.MessageType.ready, null, null)
                messageString != null -> Gson().fromJson(messageString, Message::class.java)
                else -> null
            }
        }

        data class Turn(
                @SerializedName("url") val url: String?,
                @SerializedName("username") val username: String?,
                @SerializedName("credential") val credential: String?
        )

        data class Candidate(
                @SerializedName("candidate") val candidate: String,
                @SerializedName("sdpMLineIndex") val sdpMLineIndex: Int,
                @SerializedName("sdpMid") val sdpMid: String
        )

        data class Message(
                @SerializedName("type") val type: MessageType?,
                @SerializedName("message") val message: MessageKind?,
                @SerializedName("code") val code: Int?
        ) {
            enum class MessageType(val string: String) {
                ready("ready"),
                reply("reply"),
            }
            enum class MessageKind(val string: String) {
                created("created"),
            }
        }

        // Parsed from errorDescription when an error message has no error_code; only message is
        // read.
        data class ErrorDescription(
                @SerializedName("code") val code: Int,
                @SerializedName("message") val message: String,
                @SerializedName("type") val type: String,
        )

        // Constant names equal the wire values; Gson maps an id outside this set to null, which
        // onMessage ignores.
        enum class ID(val string: String) {
            startResponse("startResponse"),
            onIceCandidate("onIceCandidate"),
            message("message"),
            error("error"),
        }
    }

    /**
     * Routing is applied before the socket opens; the connection itself is asynchronous, and
     * nothing more happens until server messages reach onMessage.
     */
    fun call(accessToken: String) {
        updateAudioSetting()

        this.isStarted = false
        // UNKNOWN marks the state of not connected and no error explained yet, so an unexpected
        // socket close is reported as a WebSocket error.
        this.errorType = CallErrorType.UNKNOWN

        this.openWebSocket(accessToken)
    }

    /**
     * The stop message goes out first, while the socket is still open. The peer connection is
     * closed before it is disposed, and the track and source are disposed before their factory.
     * Every step checks for null, so calling this again or before a call does nothing harmful.
     */
    fun hangUp() {
        this.sessionId?.let {
            this.sendStop(it)
            this.sessionId = null
            this.turn = null
        }

        this.peerConnection?.let {
            closePeerConnection(it)
            it.dispose()
            this.peerConnection = null
        }
        this.audioTrack?.dispose()
        this.audioTrack = null
        this.audioSource?.dispose()
        this.audioSource = null
        this.peerConnectionFactory?.dispose()
        this.peerConnectionFactory = null

        this.closeWebSocket()

        this.audioManager.stopBluetoothSco()
        this.audioManager.mode = AudioManager.MODE_NORMAL
    }

    /**
     * A close started by the server is reported only if the call never connected and no server
     * error was already reported.
     */
    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        if (errorType == CallErrorType.UNKNOWN) {
            listener.onWebSocketError()
        }
    }

//  WebSocket
    private fun createPeerConnection(turn: WebRTCSignaling.Turn?) : PeerConnection? {
        // Five STUN candidates, two of which are used; TURN entries are added only when the server
        // sent a TURN url.
        val iceServerURLs: MutableList<String> = mutableListOf(
                "stun:stun.l.google.com:19302",
                "stun:stun1.l.google.com:19302",
                "stun:stun2.l.google.com:19302",
                "stun:stun3.l.google.com:19302",
                "stun:stun4.l.google.com:19302"
        )
        // 候補からランダムに異なる2つのSTUNサーバーを選ぶ
        val stunServer1 = iceServerURLs.removeAt(iceServerURLs.indices.random())
        // After the first removeAt the list holds four entries, so the second pick always differs
        // from the first.
        val stunServer2 = iceServerURLs.removeAt(iceServerURLs.indices.random())

        // WebRTC
        val stunIceServer1 = PeerConnection.IceServer.builder(stunServer1).createIceServer()
        val stunIceServer2 = PeerConnection.IceServer.builder(stunServer2).createIceServer()
        val iceServers: MutableList<PeerConnection.IceServer> = mutableListOf(stunIceServer1, stunIceServer2)

        turn?.let { turn ->
            if (turn.url != null) {
                // A url without a port gets 443, e.g. "relay" becomes "relay:443"; a url
                // containing ":" is used unchanged. The same host and credentials are then offered
                // over both TCP and UDP.
                val url = if (turn.url.contains(":")) turn.url else "${turn.url}:443"
//                --- TCP ---
                val turnIceServer1= PeerConnection.IceServer
                        .builder("turn:$url?transport=tcp")
                        .setUsername(turn.username)
                        .setPassword(turn.credential)
                        .createIceServer()
//                --- UDP ---
                val turnIceServer2 = PeerConnection.IceServer
                        .builder("turn:$url?transport=udp")
                        .setUsername(turn.username)
                        .setPassword(turn.credential)
                        .createIceServer()

                iceServers.add(turnIceServer1)
                iceServers.add(turnIceServer2)
            }
        }

        val rtcConfiguration = PeerConnection.RTCConfiguration(iceServers)

        val mediaConstraints = MediaConstraints()

        // Runs on every peer connection creation; the factory is kept in a field so hangUp can
        // dispose it.
        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(context.applicationContext)
                .setEnableInternalTracer(true)
                .createInitializationOptions())

        val peerConnectionFactory = PeerConnectionFactory.builder()
                .setOptions(PeerConnectionFactory.Options())
                .createPeerConnectionFactory()
        this.peerConnectionFactory = peerConnectionFactory

        // Passing this as the observer routes ICE and state callbacks to the overrides below. On a
        // null result the caller skips the offer, but the source and track are still stored for
        // hangUp to dispose.
        val peerConnection = peerConnectionFactory.createPeerConnection(rtcConfiguration, this)
        val audioSource = peerConnectionFactory.createAudioSource(mediaConstraints)
        this.audioSource = audioSource
        val audioTrack: AudioTrack = peerConnectionFactory.createAudioTrack("track0", audioSource)
        this.audioTrack = audioTrack
        // The stream id is a random UUID with its dashes removed, giving 32 hex characters.
        peerConnection?.addTrack(audioTrack, listOf(UUID.randomUUID().toString().replace("-", "")))

        return peerConnection
    }
    /**
     * Sent in reply to "ready"; the server answers with a "reply" message of kind "created".
     */
    private fun sendCreate(sessionId: String) {
        val create = mapOf(
                "id" to "create",
                "sessionId" to sessionId,
                "config" to "",
        )
        this.sendMessage(create.toJson())
    }
    private fun sendStop(sessionId: String) {
        val stop = mapOf(
                "id" to "stop",
                "sessionId" to sessionId
        )
        this.sendMessage(stop.toJson())
    }
    private fun sendAckStop(sessionId: String) {
        val ack = mapOf(
                "id" to "ack",
                "sessionId" to sessionId
        )
        this.sendMessage(ack.toJson())
    }
    /**
     * 1000 is the normal-closure code; any exception is only printed, and the field is cleared
     * either way.
     */
    private fun closeWebSocket() {
        try {
            this.webSocket?.close(1000, null)
        } catch(e: Exception) {
            e.printStackTrace()
        }

        this.webSocket = null
    }
    private fun closePeerConnection(peerConnection: PeerConnection) {
        // Closes only a connection that is not already closed.
        if (peerConnection.connectionState() != PeerConnection.PeerConnectionState.CLOSED) {
            peerConnection.close()
        }
    }
    /**
     * Requests audio in both directions and no video; the SDP arrives asynchronously in
     * localSdpObserver.onCreateSuccess.
     */
    private fun offer(connection: PeerConnection, sessionId: String) {
        val sdpConstraints = MediaConstraints()
        sdpConstraints.mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"))
        sdpConstraints.mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveVideo", "false"))
        connection.createOffer(localSdpObserver, sdpConstraints)
    }

//  API
    private fun openWebSocket(accessToken: String) {
        // The device id goes into the query string, and the token goes into the Authorization
        // header.
        val url = ServerAddress.of("wss://signaling.example/api/device/signaling?deviceid=${this.deviceId}")
        val request = Request.Builder()
            .url(url)
            .addHeader("Authorization", "Bearer $accessToken")
            .build()

        // A new OkHttpClient is built for each call, with this as the listener for socket events.
        this.webSocket = OkHttpClient().newWebSocket(request, this)
    }
    private fun sendMessage(text: String) {
        // When no socket is open, the text is dropped without any error.
        this.webSocket?.send(text)
    }
    /**
     * Carries the local offer SDP text; it is sent only after the offer has been set as the local
     * description.
     */
    private fun sendStart(sessionId: String, description: SessionDescription) {
        val start = mapOf(
                "id" to "start",
                "sessionId" to sessionId,
                "sdpOffer" to description.description
        )
        this.sendMessage(start.toJson())
    }

//  AUDIO
    private fun updateAudioSetting() {
        // Communication mode comes first. A connected Bluetooth headset gets SCO with the speaker
        // off, a wired headset gets the speaker off, and no headset gets the speakerphone.
        this.audioManager.mode = AudioManager.MODE_IN_COMMUNICATION

        // A true result only says that some headset output exists; the Bluetooth profile states
        // decide between SCO and wired.
        if (this.isHeadsetOn()) {
//          Bluetooth デバイスの場合
            if (bluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP) == BluetoothProfile.STATE_CONNECTED
                || bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED) {
                audioManager.startBluetoothSco()
                audioManager.isSpeakerphoneOn = false
//          有線イヤホンの場合
            } else {
                audioManager.stopBluetoothSco()
                audioManager.isSpeakerphoneOn = false
            }
        } else {
            audioManager.stopBluetoothSco()
            audioManager.isSpeakerphoneOn = true
        }
    }
    /**
     * True if any output device is a wired headset, wired headphones, Bluetooth SCO or Bluetooth
     * A2DP.
     */
    private fun isHeadsetOn() : Boolean {
        var isOn = false
        audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).forEach {
            when {
                it.type == AudioDeviceInfo.TYPE_WIRED_HEADSET ||
                it.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES ||
                it.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO ||
                it.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP ->
                    isOn = true
            }
        }
        return isOn
    }

    // ------------------------------- WebSocket -------------------------------
    override fun onOpen(webSocket: WebSocket, response: Response) {}

    /**
     * Any exception while parsing or handling is printed and swallowed, so a malformed message is
     * simply ignored.
     */
    override fun onMessage(webSocket: WebSocket, text: String) {
        try {
            val data = Gson().fromJson(text, WebRTCSignaling::class.java)
            val sessionId = data?.sessionId
            when(data?.id) {
//              拡張機能にSDPを送信後SDPで応答が返る
                WebRTCSignaling.ID.startResponse -> data.sdpAnswer?.let {
                    // Set before the remote description, so candidates gathered from now on are
                    // sent directly instead of being queued.
                    this.isStarted = true
                    val sdp = SessionDescription(SessionDescription.Type.ANSWER, it)
                    this.peerConnection?.setRemoteDescription(this.RemoteSdpObserver(), sdp)
                }
//              iceCandidateを受信
                WebRTCSignaling.ID.onIceCandidate -> data.getCandidateObj()?.let {
                    val candidate = IceCandidate(it.sdpMid, it.sdpMLineIndex, it.candidate)
                    this.peerConnection?.addIceCandidate(candidate)
                }
//              最初の接続(拡張機能からreply)
                WebRTCSignaling.ID.message -> sessionId?.let { sessionId ->
                    data.message()?.let { message ->
                        when (message.type) {
                            // The session id is adopted only from "ready"; later messages use
                            // their own sessionId only for this dispatch.
                            WebRTCSignaling.Message.MessageType.ready -> {
                                this.sessionId = sessionId
                                this.turn = data.turn
                                sendCreate(sessionId)
                            }
                            WebRTCSignaling.Message.MessageType.reply -> {
                                when(message.message) {
                                    WebRTCSignaling.Message.MessageKind.created -> {
                                        // The peer connection and the offer are created only after
                                        // the server confirms creation.
                                        createPeerConnection(this.turn)?.let {
                                            this.peerConnection = it
                                            offer(it, sessionId)
                                        }
                                    }
                                    else -> { }
                                }
                            }
                            else -> { }
                        }
                    }
                }
//              接続エラーが発生しているとき
                WebRTCSignaling.ID.error -> {
                    // Without an error_code, errorDescription holds a JSON object whose message is
                    // matched; with "invalid_param", it holds plain text that is matched directly.
                    // Other codes are ignored.
                    when (data.errorCode) {
                        null -> {
                            val errorDescription = Gson().fromJson(data.errorDescription, WebRTCSignaling.ErrorDescription::class.java)
                                .message
                            // The first CallErrorType whose pattern matches the whole message
                            // wins, otherwise OTHER; since errorType is then no longer UNKNOWN, a
                            // later socket close is not also reported as a socket error.
                            errorType = CallErrorType.values()
                                .firstOrNull { Pattern.compile(it.pattern).matcher(errorDescription).matches() } ?: CallErrorType.OTHER
                            this.listener.onCallError(errorDescription)
                        }
                        "invalid_param" -> {
                            data.errorDescription?.let {
                                errorType = CallErrorType.values()
                                    .firstOrNull { errorType -> Pattern.compile(errorType.pattern).matcher(it).matches() } ?: CallErrorType.OTHER
                                this.listener.onCallError(it)
                            }
                        }
                        else -> { }
                    }
                }
                else -> { }
            }
        } catch(e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Follows the same rule as onClosing: a socket failure is reported only while errorType is
     * still UNKNOWN.
     */
    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        if (errorType == CallErrorType.UNKNOWN) {
            listener.onWebSocketError()
        }
    }

    // ------------------------------- Observer For WebRTC -------------------------------
    override fun onSignalingChange(state: PeerConnection.SignalingState) { }
    /**
     * CONNECTED clears errorType, so a later socket close is not reported; DISCONNECTED and FAILED
     * are forwarded to the listener.
     */
    override fun onIceConnectionChange(state: PeerConnection.IceConnectionState?) {
        state?.let { iceConnectionState ->
            when (iceConnectionState) {
                PeerConnection.IceConnectionState.CONNECTED -> errorType = null
                PeerConnection.IceConnectionState.DISCONNECTED -> Unit.also { this.listener.onDisconnect() }
                PeerConnection.IceConnectionState.FAILED -> Unit.also { this.listener.onFail() }
                else -> Unit
            }
        }
    }
    override fun onIceConnectionReceivingChange(receiving: Boolean) { }
    override fun onIceGatheringChange(state: PeerConnection.IceGatheringState) { }
    /**
     * Before startResponse, candidates are queued; after it, they are sent at once, provided a
     * session id exists.
     */
    override fun onIceCandidate(candidate: IceCandidate?) {
        candidate?.let {
            if (this.isStarted) {
                this.sessionId?.let { sessionId ->
                    this.sendOnIceCandidate(sessionId, it)
                }
            } else {
                this.iceCandidates.add(it)
            }
        }
    }
    override fun onIceCandidatesRemoved(candidates: Array<out IceCandidate>) { }
    override fun onAddStream(stream: MediaStream) { }
    override fun onRemoveStream(stream: MediaStream) { }
    override fun onDataChannel(channel: DataChannel) { }
    override fun onRenegotiationNeeded() { }
    override fun onAddTrack(receiver: RtpReceiver, streams: Array<out MediaStream>) { }

    // ------------------------------- Utils -------------------------------
    private fun sendOnIceCandidate(sessionId: String, candidate: IceCandidate) {
        // The candidate is written as JSON text and then placed as a string inside the outer
        // message, the same nested form that getCandidateObj parses.
        val iceCandidateString =
            """{"candidate":"${candidate.sdp}","sdpMid":"${candidate.sdpMid}","sdpMLineIndex":${candidate.sdpMLineIndex}}"""

        val onIceCandidate = mapOf(
                "id" to "onIceCandidate",
                "sessionId" to sessionId,
                "candidate" to iceCandidateString
        )
        this.sendMessage(onIceCandidate.toJson())
    }

    // ------------------------------- Observer For SDP -------------------------------
    inner class LocalSdpObserver: SdpObserver {
        /**
         * Filled between onCreateSuccess and onSetSuccess, and cleared once "start" is sent.
         */
        private var localDescription: SessionDescription? = null

        /**
         * Passing this observer again makes the set result arrive in onSetSuccess below.
         */
        override fun onCreateSuccess(description: SessionDescription?) {
            description?.let {
                this.localDescription = it
                this@VoiceCallManagerUseCaseImpl.peerConnection?.setLocalDescription(this, it)
            }
        }
        /**
         * Runs after the local description is set, and sends the stored offer as "start" only when
         * a session id exists.
         */
        override fun onSetSuccess() {
            this@VoiceCallManagerUseCaseImpl.sessionId?.let { sessionId ->
                this.localDescription?.let { description ->
                    this@VoiceCallManagerUseCaseImpl.sendStart(sessionId, description)
                }
                // Clearing the description means a repeated set success cannot resend "start".
                this.localDescription = null
            }
        }
        override fun onCreateFailure(p0: String?) {}
        override fun onSetFailure(p0: String?) {}
    }

    inner class RemoteSdpObserver: SdpObserver {
        override fun onCreateSuccess(p0: SessionDescription?) {}
        /**
         * After the answer is set, all queued candidates are sent in order and the queue is
         * emptied; with no session id, they stay queued.
         */
        override fun onSetSuccess() {
            this@VoiceCallManagerUseCaseImpl.sessionId?.let { sessionId ->
                this@VoiceCallManagerUseCaseImpl.iceCandidates.forEach {
                    this@VoiceCallManagerUseCaseImpl.sendOnIceCandidate(sessionId, it)
                }
                this@VoiceCallManagerUseCaseImpl.iceCandidates.clear()
            }
        }

        override fun onCreateFailure(p0: String?) {}
        override fun onSetFailure(p0: String?) {}
    }
}
