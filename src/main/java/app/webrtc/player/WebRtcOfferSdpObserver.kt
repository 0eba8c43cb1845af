/*
 * Handles the result of creating an SDP offer. When a call is active, it sets the offer as the
 * local description and sends it as JSON through WebRtcSocket.
 */
package app.webrtc.player

import android.util.Log
import app.webrtc.player.WebRtcObjects.callState
import app.webrtc.player.WebRtcObjects.currentCall
import app.webrtc.player.WebRtcObjects.localSdpObserver
import app.webrtc.player.WebRtcObjects.peerConnection
import kotlinx.serialization.json.Json
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription

class WebRtcOfferSdpObserver : SdpObserver {

    companion object {
        private val TAG = WebRtcOfferSdpObserver::class.java.simpleName
    }

    override fun onCreateFailure(error: String?) {
        Log.d(TAG, "onCreateFailure")
    }

    override fun onCreateSuccess(sdp: SessionDescription?) {
        Log.d(TAG, "onCreateSuccess")

        // Offers created while callState is not 16 are dropped: they are neither set nor sent.
        if (callState != 16)
            return

        if (sdp != null) {
            // localSdpObserver only logs the outcome, and the offer is sent without waiting for
            // that result.
            peerConnection?.setLocalDescription(localSdpObserver, sdp)

            val sdpOffer = WebRtcSdpOffer(
                id = "start",
                sdpOffer = sdp.description
            )
            // send sdp offer
            WebRtcSocket.sendMessage(Json.encodeToString(WebRtcSdpOffer.serializer(), sdpOffer))
        } else {
            // A null offer is reported to the current call as an error instead of being sent.
            currentCall?.onWebRtcError("offered session description is null")
        }
    }

    override fun onSetFailure(error: String?) {
        Log.d(TAG, "onSetFailure")
    }

    override fun onSetSuccess() {
        Log.d(TAG, "onSetSuccess")
    }
}
