package com.pelvavio.safieviewer.data.model

import com.google.gson.annotations.SerializedName

/**
 * Answer of auth/authorize and auth/token; expiresIn is the lifetime in seconds, as in TokenInfo.
 */
data class Login(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("refresh_token")
    val refreshToken: String,
    @SerializedName("expires_in")
    val expiresIn: Int
)
