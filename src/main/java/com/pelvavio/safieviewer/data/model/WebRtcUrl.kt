/*
 * Wraps a single WebRTC URL string; equality and hash depend only on url, the same as the
 * generated data-class versions.
 */
package com.pelvavio.safieviewer.data.model

data class WebRtcUrl(
    val url: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebRtcUrl) return false

        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        return url.hashCode()
    }
}
