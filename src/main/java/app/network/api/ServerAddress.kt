/*
 * of reads the property anew on every call and returns the URL unchanged when the property is
 * unset.
 */
package app.network.api

/**
 * The one setting that points the service's fixed URLs at another server: the system property
 * `cloudcamera.server` (e.g. "http://127.0.0.1:8080/"), unset by default so the fixed URLs stay.
 * Where it is set, the scheme and host of a fixed URL give way to it; a WebSocket URL keeps a
 * WebSocket scheme (http → ws, https → wss).
 */
object ServerAddress {
    const val PROPERTY = "cloudcamera.server"

    fun of(url: String): String {
        val server = System.getProperty(PROPERTY)?.trimEnd('/') ?: return url
        // The path is everything after the first slash that follows the scheme, query included. A
        // URL with no path gives the server plus "/". Trailing slashes were trimmed from the
        // property, so no double slash appears.
        val path = url.substringAfter("://").substringAfter('/', "")
        // Only the first "http" is replaced, so "https" becomes "wss". The "ws" prefix test covers
        // both ws and wss URLs.
        val base = if (url.startsWith("ws")) server.replaceFirst("http", "ws") else server
        return "$base/$path"
    }
}
