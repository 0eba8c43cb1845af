// Stand-in for the cloud service's WebRTC end (the camera's side of live video and of the voice
// call), which is not rebuilt: it answers the app's SDP offer with an answer that mirrors the
// offer's media sections (the camera sends where the app receives) and names its host candidates.
package stubs.server

import java.security.MessageDigest
import java.util.UUID
import kotlin.random.Random

internal object StandInSdp {
    private val mirrored = mapOf("a=sendrecv" to "a=sendrecv", "a=recvonly" to "a=sendonly", "a=sendonly" to "a=recvonly", "a=inactive" to "a=inactive")

    /** The answer to [offer]; the camera's stream (and its tracks, one a kind) is [streamId]. */
    fun answer(offer: String, streamId: String): String {
        val lines = offer.split("\r\n", "\n").filter { it.isNotEmpty() }
        val starts = lines.indices.filter { lines[it].startsWith("m=") }
        val ufrag = UUID.randomUUID().toString().take(4)
        val password = UUID.randomUUID().toString().replace("-", "").take(24)
        val fingerprint = MessageDigest.getInstance("SHA-256").digest(Random.nextBytes(64)).joinToString(":") { "%02X".format(it) }
        val answer = mutableListOf("v=0", "o=- ${Random.nextLong(1, Long.MAX_VALUE)} 2 IN IP4 127.0.0.1", "s=-", "t=0 0")
        lines.firstOrNull { it.startsWith("a=group:BUNDLE") }?.let { answer += it }
        answer += "a=msid-semantic: WMS $streamId"
        starts.forEachIndexed { i, start ->
            val section = lines.subList(start, starts.getOrElse(i + 1) { lines.size })
            val m = section.first().split(' ')
            val kind = m[0].removePrefix("m=")
            val payload = m.getOrNull(3)
            val direction = mirrored[section.firstOrNull { it in mirrored }] ?: "a=sendrecv"
            answer += listOf("${m.take(3).joinToString(" ")} ${payload.orEmpty()}".trimEnd(), "c=IN IP4 0.0.0.0",
                "a=ice-ufrag:$ufrag", "a=ice-pwd:$password", "a=fingerprint:sha-256 $fingerprint", "a=setup:active")
            section.firstOrNull { it.startsWith("a=mid:") }?.let { answer += it }
            answer += direction
            if (direction == "a=sendrecv" || direction == "a=sendonly") answer += "a=msid:$streamId $streamId-$kind"
            if ("a=rtcp-mux" in section) answer += "a=rtcp-mux"
            answer += section.filter { it.startsWith("a=rtpmap:$payload ") || it.startsWith("a=fmtp:$payload ") }
        }
        return answer.joinToString("\r\n", postfix = "\r\n")
    }

    /** The camera's host candidates for [answer] at [host]:[port], one a media section: (mid, index, candidate). */
    fun candidates(answer: String, host: String, port: Int): List<Triple<String, Int, String>> {
        val sections = answer.split("\r\nm=").drop(1)
        return sections.mapIndexed { index, section ->
            val mid = Regex("a=mid:(\\S+)").find(section)?.groupValues?.get(1) ?: "$index"
            Triple(mid, index, "candidate:${index + 1} 1 udp 2122260223 $host $port typ host generation 0")
        }
    }
}
