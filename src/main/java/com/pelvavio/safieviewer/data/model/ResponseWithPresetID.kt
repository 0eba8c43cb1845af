/*
 * Response model with a status, plus a presetId read from the JSON key presetid.
 */
package com.pelvavio.safieviewer.data.model

import com.google.gson.annotations.SerializedName

data class ResponseWithPresetID(
    val status : String,
    @SerializedName("presetid") val presetId: Int
)
