/*
 * Serializable pair of a message id and its SDP offer text.
 */
package app.webrtc.player

import kotlinx.serialization.Serializable

@Serializable
data class WebRtcSdpOffer(
    val id: String,
    val sdpOffer: String
)
