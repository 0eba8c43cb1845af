/*
 * Holds token details parsed from JSON, with snake_case keys such as expires_in mapped to
 * camelCase fields by SerializedName.
 */
package com.pelvavio.safieviewer.data.model

import com.google.gson.annotations.SerializedName

data class TokenInfo(
    val status: String,
    @SerializedName("mail_address")
    val mailAddress: String,
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("expires_in")
    val expiresIn: Int,
    val scope: String
)
