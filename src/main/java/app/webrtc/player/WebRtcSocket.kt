/*
 * Keeps the single signaling WebSocket and a listener that links socket events to the shared peer
 * connection in WebRtcObjects. Once the socket opens, the peer connection is asked for an offer.
 * Each incoming text is first decoded for its id. Depending on that id, the same text is then
 * decoded again as an answer or ICE candidate for the peer connection, acknowledged, logged, or
 * reported as an error. Closing and failure are reported to the current call, and sendMessage
 * writes through whichever socket has been assigned to webSocket.
 */
package app.webrtc.player

import android.util.Log
import kotlinx.serialization.decodeFromString
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.webrtc.IceCandidate
import org.webrtc.SessionDescription

object WebRtcSocket {

    private val tag = WebRtcSocket::class.java.simpleName

    val lock = Object()

    var webSocket: WebSocket? = null

    val listener = WebSocketListenerImpl()

    class WebSocketListenerImpl : WebSocketListener() {

        private val tag = WebSocketListenerImpl::class.java.simpleName

        override fun onOpen(webSocket: WebSocket, response: Response) {

            Log.d(tag, "onOpen")

            // An open socket is what starts negotiation, and the resulting offer goes to
            // offerSdpObserver.
            WebRtcObjects.peerConnection?.createOffer(
                WebRtcObjects.offerSdpObserver,
                WebRtcObjects.mediaConstraints
            )
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {

            Log.d(tag, "onClosing code=[$code] reason=[$reason]")
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {

            Log.d(tag, "onClosed code=[$code] reason=[$reason]")

            WebRtcObjects.currentCall?.handleWebSocketError("web socket closed reason=[$reason]")
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {

            Log.d(tag, "onFailure")

            WebRtcObjects.currentCall?.handleWebSocketError("web socket failure")
        }

        override fun onMessage(webSocket: WebSocket, text: String) {

            Log.d(tag, "onMessage text=[$text]")

            // Only id is read here; the lenient decoder lets the same text be decoded again below
            // as a fuller type.
            val message = WebRtcSocketMessageDispatcher.json.decodeFromString<WebRtcSocketMessage>(text)

            when (message.id) {
                "error" -> {
                    WebRtcObjects.currentCall?.handleWebSocketError("web socket received error message=[$text]")
                }
                "startResponse" -> {
                    val sdpAnswer = WebRtcSocketMessageDispatcher.json.decodeFromString<WebRtcSdpAnswer>(text)
                    WebRtcObjects.peerConnection?.setRemoteDescription(
                        WebRtcObjects.remoteSdpObserver,
                        SessionDescription(SessionDescription.Type.ANSWER, sdpAnswer.sdpAnswer)
                    )
                }
                "iceCandidate" -> {
                    val iceCandidate = WebRtcSocketMessageDispatcher.json.decodeFromString<WebRtcIceCandidate>(text)
                    // Maps the nested JSON candidate fields into the WebRTC library's
                    // IceCandidate.
                    val iceCandidate2 = IceCandidate(
                        iceCandidate.candidate.sdpMid,
                        iceCandidate.candidate.sdpMLineIndex,
                        iceCandidate.candidate.candidate
                    )
                    WebRtcObjects.peerConnection?.addIceCandidate(iceCandidate2)
                }
                "message" -> {
                    WebRtcSocketMessageDispatcher.onServerMessage(text)
                }
                "sync" -> {
                    // Each sync is answered with an ack.
                    WebRtcSocket.sendMessage("""{"id":"ack"}""")
                }
                else -> {
                    // Any id not listed above is treated as a socket error.
                    WebRtcObjects.currentCall?.handleWebSocketError("web socket received unknown message=[$text]")
                }
            }
        }
    }

    fun sendMessage(message: String) {

        try {
            val message2 = WebRtcSocket.webSocket?.send(message)

            // OkHttp's send returns false when the message cannot be queued, while a null
            // webSocket yields null and skips this log.
            if (message2 == false) {
                Log.d(tag, "sendMessage failed")
            }
        } catch (e: NullPointerException) {
            Log.w(tag, "", e)
        }
    }
}
