/*
 * Passed by WebRtcOfferSdpObserver when the local description is set. Every callback only logs its
 * own name and drops the error text and session description, so a failed set is never reported to
 * the call.
 */
package app.webrtc.player

import android.util.Log
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription

class WebRtcLocalSdpObserver : SdpObserver {
    companion object {
        private val TAG = WebRtcLocalSdpObserver::class.java.simpleName
    }

    override fun onCreateFailure(error: String?) {
        Log.d(TAG, "onCreateFailure")
    }

    override fun onCreateSuccess(sdp: SessionDescription?) {
        Log.d(TAG, "onCreateSuccess")
    }

    override fun onSetFailure(error: String?) {
        Log.d(TAG, "onSetFailure")
    }

    override fun onSetSuccess() {
        Log.d(TAG, "onSetSuccess")
    }
}
