/*
 * Gson model that maps the JSON keys user_number and mail_address, and implements
 * java.io.Serializable.
 */
package com.pelvavio.safieviewer.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Owner (
    @SerializedName("user_number") val userNumber: String,
    @SerializedName("mail_address") val mailAddress: String
): Serializable
