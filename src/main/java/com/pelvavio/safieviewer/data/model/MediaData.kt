package com.pelvavio.safieviewer.data.model

/**
 * One recorded period of api/data/medialist: ISO 8601 start and its length in milliseconds.
 */
data class MediaData(
    val timestamp: String,
    val duration: Long
)
