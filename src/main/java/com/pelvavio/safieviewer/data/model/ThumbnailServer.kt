/*
 * Holds two strings for a thumbnail server: a url and an mjpeg value.
 */
package com.pelvavio.safieviewer.data.model

data class ThumbnailServer(
    val url: String,
    val mjpeg: String
)
