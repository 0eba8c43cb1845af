/*
 * Holds the SDP answer text decoded from a "startResponse" socket message.
 */
package app.webrtc.player

import kotlinx.serialization.Serializable

@Serializable
data class WebRtcSdpAnswer(
    val id: String,
    val sdpAnswer: String
)
