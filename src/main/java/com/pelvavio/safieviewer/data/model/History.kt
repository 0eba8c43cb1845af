/*
 * Gson reads time, ip and client by name, and the client's fields through their snake_case keys;
 * all of them except client are nullable, so a missing value arrives as null.
 */
package com.pelvavio.safieviewer.data.model

import com.google.gson.annotations.SerializedName

/**
 * One sign-in of api/history/login/list: when, from which address and with which client.
 */
data class History(
    val time: String?,
    val ip: String?,
    val client: Client
) {
    data class Client(
        @SerializedName("os_name")
        val osName: String?,
        @SerializedName("os_version")
        val osVersion: String?,
        @SerializedName("browser_name")
        val browserName: String?,
        @SerializedName("browser_version")
        val browserVersion: String?
    )
}
