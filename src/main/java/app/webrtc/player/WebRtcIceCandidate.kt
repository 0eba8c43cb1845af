/*
 * Serializable JSON form of a local ICE candidate, sent with a message id and the candidate's SDP
 * fields.
 */
package app.webrtc.player

import kotlinx.serialization.Serializable

@Serializable
data class WebRtcIceCandidate(
    val id: String,
    val candidate: Candidate
) {
    @Serializable
    data class Candidate(
        var candidate: String,
        var sdpMLineIndex: Int,
        var sdpMid: String
    )
}
