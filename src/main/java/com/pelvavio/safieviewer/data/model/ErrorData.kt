/*
 * Gson maps error and reasons by property name and errorDescription through its SerializedName;
 * Reason is one entry of reasons, and its message may be absent.
 */
package com.pelvavio.safieviewer.data.model

import com.google.gson.annotations.SerializedName

/**
 * Error body of a failed API call, e.g. {"error": "expired-token", "error_description": "expired
 * token", "reasons": [{"reason": "timeout", "message": "..."}]}.
 */
data class ErrorData(
    val error: String,
    @SerializedName("error_description")
    val errorDescription: String,
    val reasons: List<Reason>
) {
    data class Reason(
        val reason: String,
        val message: String?
    )
}
