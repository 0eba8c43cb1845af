/*
 * Logs each SdpObserver outcome under its class tag and does nothing else. A failed create or set
 * is therefore visible only in the log, and the error text and session description are discarded.
 */
package app.webrtc.player

import android.util.Log
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription

class WebRtcRemoteSdpObserver : SdpObserver {
    companion object {
        private val TAG = WebRtcRemoteSdpObserver::class.java.simpleName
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
