/*
 * Response model that pairs a status string with a map from String keys to Boolean values.
 */
package com.pelvavio.safieviewer.data.model

data class RecordState(
    val status: String,
    val data: Map<String, Boolean>
)
