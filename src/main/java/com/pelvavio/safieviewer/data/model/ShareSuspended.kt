package com.pelvavio.safieviewer.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One suspended share of api/share/suspended, released through its share token.
 */
data class ShareSuspended(
    @SerializedName("sharetoken")
    val shareToken: String,
    @SerializedName("mail_address")
    val mailAddress: String
) : Serializable
