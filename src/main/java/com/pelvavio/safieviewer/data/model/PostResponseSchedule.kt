/*
 * Response model with status and errorData, plus a scheduleId read from the JSON key scheduleid.
 */
package com.pelvavio.safieviewer.data.model

import com.google.gson.annotations.SerializedName

data class PostResponseSchedule (
    val status: String?,
    @SerializedName("scheduleid") val scheduleId: Int,
    val errorData: ErrorData?
)
