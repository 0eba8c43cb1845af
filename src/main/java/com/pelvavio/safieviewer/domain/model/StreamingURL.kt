/*
 * Wraps a parsed streaming URI with two flags. HLS and WebRTC are live, only WebRTC is low delay,
 * and VOD is replay with normal delay.
 */
package com.pelvavio.safieviewer.domain.model

import android.net.Uri

sealed class StreamingURL(
        url: String,
        val isLive: Boolean,
        val isLowDelay: Boolean
) {
    class Hls(url: String) : StreamingURL(url, true, false)
    class WebRtc(url: String) : StreamingURL(url, true, true)
    class Vod(url: String) : StreamingURL(url, false, false)

    val uri: Uri = Uri.parse(url)

    override fun toString(): String = "${if (isLive) "Live" else "Replay"}, ${if (isLowDelay) "Low delay" else "Normal delay"}, URL: $uri"
}
