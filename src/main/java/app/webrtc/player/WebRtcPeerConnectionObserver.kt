/*
 * Receives peer connection events for the player. When a call is active, it routes the remote
 * video track to the shared renderer, keeps the remote audio track disabled, forwards each local
 * ICE candidate as JSON through WebRtcSocket, and reports a lost ICE connection to the current
 * call. The tracks are stored in WebRtcObjects. Every other callback only logs its name.
 */
package app.webrtc.player

import android.util.Log
import app.webrtc.player.WebRtcObjects.audioTrack
import app.webrtc.player.WebRtcObjects.callState
import app.webrtc.player.WebRtcObjects.currentCall
import app.webrtc.player.WebRtcObjects.remoteRenderer
import app.webrtc.player.WebRtcObjects.videoTrack
import kotlinx.serialization.json.Json
import org.webrtc.AudioTrack
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.RtpReceiver
import org.webrtc.VideoTrack

class WebRtcPeerConnectionObserver() : PeerConnection.Observer {
    companion object {
        private val TAG = WebRtcPeerConnectionObserver::class.java.simpleName
    }

    override fun onAddStream(stream: MediaStream?) {
        Log.d(TAG, "onAddStream")
    }

    override fun onAddTrack(receiver: RtpReceiver?, mediaStreams: Array<out MediaStream>?) {
        // Tracks that arrive while callState is not 16 are ignored and not stored.
        if (callState != 16)
            return

        receiver?.let {
            val track = it.track()

            track?.let { track ->
                when (track) {
                    is VideoTrack -> {
                        // A video track is kept and connected only if initialize has already
                        // created the renderer; otherwise it is dropped and no frames are shown.
                        if (remoteRenderer != null) {
                            videoTrack = track

                            track.setEnabled(true)

                            // addSink makes the shared renderer receive each frame of this track,
                            // which is what puts video into the TextureView.
                            videoTrack?.addSink(remoteRenderer)
                        }
                    }
                    is AudioTrack -> {
                        // The track is still stored in WebRtcObjects even though it stays
                        // disabled.
                        audioTrack = track
                        // audio playback is disabled
                        track.setEnabled(false)
                    }
                }
            }
        }
    }

    override fun onDataChannel(dataChannel: DataChannel?) {
        Log.d(TAG, "onDataChannel")
    }

    override fun onIceCandidate(candidate: IceCandidate?) {
        Log.d(TAG, "onIceCandidate")

        // Candidates gathered while callState is not 16 are not sent, and a null candidate is
        // skipped.
        if (callState != 16)
            return

        candidate?.let {
            // Copies the native candidate's sdp, sdpMLineIndex and sdpMid into the serializable
            // form under the message id onIceCandidate.
            val iceCandidate = WebRtcIceCandidate(
                id = "onIceCandidate",
                candidate = WebRtcIceCandidate.Candidate(
                    candidate = it.sdp,
                    sdpMLineIndex = it.sdpMLineIndex,
                    sdpMid = it.sdpMid
                )
            )
            // send iceCandidate
            WebRtcSocket.sendMessage(Json.encodeToString(WebRtcIceCandidate.serializer(), iceCandidate))
        }
    }

    override fun onIceCandidatesRemoved(candidates: Array<out IceCandidate>?) {
        Log.d(TAG, "onIceCandidatesRemoved")
    }

    override fun onIceConnectionChange(newState: PeerConnection.IceConnectionState?) {
        Log.d(TAG, "onIceConnectionChange")

        if (callState != 16)
            return

        newState?.let {
            // Only CLOSED, DISCONNECTED and FAILED count as errors, and each matching change is
            // reported again. CHECKING, CONNECTED and the other states pass silently.
            if (newState == PeerConnection.IceConnectionState.CLOSED ||
                newState == PeerConnection.IceConnectionState.DISCONNECTED ||
                newState == PeerConnection.IceConnectionState.FAILED
            ) {
                currentCall?.onIceConnectionError(
                    "ice connection state changed to [$newState]"
                )
            }
        }
    }

    override fun onIceConnectionReceivingChange(receiving: Boolean) {
        Log.d(TAG, "onIceConnectionReceivingChange")
    }

    override fun onIceGatheringChange(newState: PeerConnection.IceGatheringState?) {
        Log.d(TAG, "onIceGatheringChange")
    }

    override fun onRemoveStream(stream: MediaStream?) {
        Log.d(TAG, "onRemoveStream")
    }

    override fun onRenegotiationNeeded() {
        Log.d(TAG, "onRenegotiationNeeded")
    }

    override fun onSignalingChange(newState: PeerConnection.SignalingState?) {
        Log.d(TAG, "onSignalingChange")
    }
}
