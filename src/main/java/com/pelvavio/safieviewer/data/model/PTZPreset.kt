/*
 * Gson model for a PTZ preset with pan, tilt and zoom; the JSON key presetid fills presetId.
 */
package com.pelvavio.safieviewer.data.model

import com.google.gson.annotations.SerializedName

data class PTZPreset(
    @SerializedName("presetid") val presetId: Int,
    val name: String,
    val pan: Float,
    val tilt: Float,
    val zoom: Float
)
