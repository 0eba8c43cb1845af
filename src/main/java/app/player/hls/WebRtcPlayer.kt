/*
 * Runs one WebRTC call through state held in the WebRtcObjects and WebRtcSocket singletons, not in
 * fields of its own, so only one call is live at a time. setStreamSource claims those singletons
 * for this player and builds the EGL setup, the peer connection factory, the peer connection and
 * the signalling socket, in that order. stop releases them, but only while this player is still
 * the current call. Socket, peer connection and engine errors all meet in fallBack, and
 * updatePlayerState is where statuses reach stateChannel and the playback clock starts.
 */
package app.player.hls

import android.content.Context
import android.util.Log
import android.view.TextureView
import android.view.View
import app.camera.async.retry.VideoPlayer
import app.webrtc.player.WebRtcObjects
import app.webrtc.player.WebRtcSocket
import com.pelvavio.safieviewer.domain.model.StreamingURL
import com.primeapp.cloudcamera.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory

/**
 * Live video over WebRTC. The stream URL (webrtc/live/{deviceid} with the access token) is the
 * signalling socket: once it is open WebRtcSocket sends the offer, and the answer and ICE
 * candidates come back on it. The remote video is drawn into the fragment's textureView.
 * Statuses go to stateChannel: 1 (started) with the first frame; any error of the socket, the
 * peer connection or the engine gives 19, after which the screen falls back to HLS.
 */
class WebRtcPlayer(
    private val context: Context,
    fragmentView: View,
    timeTickListener: (currentMillis: Long) -> Unit,
    private val stateChannel: MutableSharedFlow<Int>,
    private var muted: Boolean
) : VideoPlayer(timeTickListener) {

    companion object {
        private val TAG2: String = WebRtcPlayer::class.java.simpleName
    }

    private var textureView: TextureView? = fragmentView.findViewById(R.id.textureView)

    override fun attachView(view: View?) {
        textureView = view?.findViewById(R.id.textureView)
    }

    override fun setStreamSource(streamingUrl: StreamingURL, currentEpoch: Long, speed: Int) {
        Log.d(TAG2, "setStreamSource($streamingUrl, $currentEpoch, $speed)")
        currentTimeMillis = currentEpoch
        this.speed = speed
        // The player registers itself and sets callState to 16 before any native work, so an
        // exception anywhere in the try block still finds 16 and fallBack reports it.
        WebRtcObjects.currentCall = this
        WebRtcObjects.callState = 16
        try {
            val view = textureView ?: throw IllegalStateException("no textureView")
            WebRtcObjects.viewWidth = view.width
            WebRtcObjects.viewHeight = view.height
            WebRtcObjects.initialize(view, context)
            // The decoder factory gets the eglBaseContext of WebRtcObjects.eglBase as it stands
            // after initialize, so initialize has to run first; a null eglBase passes null.
            val factory = PeerConnectionFactory.builder()
                .setVideoDecoderFactory(DefaultVideoDecoderFactory(WebRtcObjects.eglBase?.eglBaseContext))
                .createPeerConnectionFactory()
            WebRtcObjects.peerConnectionFactory = factory
            val configuration = PeerConnection.RTCConfiguration(emptyList())
            configuration.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN
            WebRtcObjects.peerConnection =
                factory.createPeerConnection(configuration, WebRtcObjects.peerConnectionObserver)
            // webSocket is written under WebRtcSocket.lock, the lock stop takes to close and clear
            // it, so the assignment and that close-and-clear do not interleave.
            synchronized(WebRtcSocket.lock) {
                WebRtcSocket.webSocket = OkHttpClient().newWebSocket(
                    Request.Builder().url(streamingUrl.uri.toString()).build(),
                    WebRtcSocket.listener
                )
            }
        } catch (e: Throwable) {
            // The native engine may be missing or fail; that is handled like any WebRTC error.
            onWebRtcError("cannot start WebRTC: $e")
        }
    }

    /**
     * The stored mute flag reaches only an existing audio track; the started status in
     * updatePlayerState applies it again when playback begins.
     */
    override fun play() {
        setMuted(muted)
        startTimeTick()
    }

    override fun pause() {
        stopTimeTick()
    }

    override fun setMuted(muted: Boolean) {
        this.muted = muted
        // With no audio track yet this does nothing, but muted keeps the choice for play and the
        // started status.
        WebRtcObjects.audioTrack?.setEnabled(!muted)
    }

    override fun stop() {
        stopTimeTick()
        // The clock always stops; the teardown runs only while this player is still currentCall,
        // so stopping an older player leaves a newer call untouched.
        if (WebRtcObjects.currentCall !== this) return
        // callState goes to 0 before the teardown, so errors raised while the socket and
        // connection close find no 16 in fallBack and are not reported.
        WebRtcObjects.callState = 0
        WebRtcObjects.currentCall = null
        synchronized(WebRtcSocket.lock) {
            // 1000 is the WebSocket normal-closure code; no reason text is sent.
            WebRtcSocket.webSocket?.close(1000, null)
            WebRtcSocket.webSocket = null
        }
        WebRtcObjects.videoTrack = null
        WebRtcObjects.audioTrack = null
        // The peer connection is disposed before the factory that created it, and the EGL base,
        // whose context the decoder factory was given, is released last.
        WebRtcObjects.peerConnection?.dispose()
        WebRtcObjects.peerConnection = null
        WebRtcObjects.peerConnectionFactory?.dispose()
        WebRtcObjects.peerConnectionFactory = null
        WebRtcObjects.remoteRenderer?.release()
        WebRtcObjects.remoteRenderer = null
        WebRtcObjects.eglBase?.release()
        WebRtcObjects.eglBase = null
    }

    /**
     * Reports a player status; once started, the playback clock ticks.
     */
    fun updatePlayerState(state: Int) {
        Log.d(TAG2, "updatePlayerState($state)")
        // Runs in scope because emit suspends. The bit test starts the clock only when bit 1 is
        // set and bit 2 is clear: 1 passes, while 19 (16 + 2 + 1) has bit 2 set, so the fallback
        // status is emitted without starting the clock.
        scope.launch {
            if (state and 1 != 0 && state and 2 == 0) {
                setMuted(muted)
                startTimeTick()
            }
            stateChannel.emit(state)
        }
    }

    /**
     * The three error entry points differ only in their log text; each goes through fallBack, so
     * whichever comes first for a call is the one reported.
     */
    fun handleWebSocketError(message: String) {
        Log.d(TAG2, "handleWebSocketError $message")
        fallBack()
    }

    fun onWebRtcError(message: String) {
        Log.d(TAG2, "onWebRtcError $message")
        fallBack()
    }

    fun onIceConnectionError(message: String) {
        Log.d(TAG2, "onIceConnectionError $message")
        fallBack()
    }

    /**
     * Only the first error of a call is reported.
     */
    private fun fallBack() {
        // callState is 16 only from setStreamSource until the first error or stop, and both set it
        // to 0, so errors arriving after stop also return here.
        if (WebRtcObjects.callState != 16) return
        WebRtcObjects.callState = 0
        updatePlayerState(19)
    }
}
