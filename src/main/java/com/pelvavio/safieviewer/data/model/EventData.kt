package com.pelvavio.safieviewer.data.model

/**
 * One event of api/data/eventlist: its type (motion, sound, ...), ISO 8601 time and thumbnail URL.
 */
data class EventData(
    val type: String,
    val timestamp: String,
    val url: String
)
