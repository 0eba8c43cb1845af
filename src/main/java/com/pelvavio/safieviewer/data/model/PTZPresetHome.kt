/*
 * Gson model whose three fields are all nullable; the JSON key presetid fills presetId.
 */
package com.pelvavio.safieviewer.data.model

import com.google.gson.annotations.SerializedName

data class PTZPresetHome(
    @SerializedName("presetid") val presetId: Int?,
    val wait: Float?,
    val until: String?
)
