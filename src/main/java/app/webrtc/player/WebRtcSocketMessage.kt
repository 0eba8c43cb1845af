/*
 * Decodes only the id field, which selects how each socket message is handled.
 */
package app.webrtc.player

import kotlinx.serialization.Serializable

@Serializable
data class WebRtcSocketMessage(
    val id: String
)
