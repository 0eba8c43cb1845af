/*
 * Shares a JSON decoder that skips unknown keys and logs "message" payloads.
 */
package app.webrtc.player

import android.util.Log
import kotlinx.serialization.json.Json

object WebRtcSocketMessageDispatcher {

    private val tag = WebRtcSocketMessageDispatcher::class.java.simpleName

    val json = Json { ignoreUnknownKeys = true }

    fun onServerMessage(text: String) {

        Log.d(tag, "onServerMessage message=[$text]")
    }
}
