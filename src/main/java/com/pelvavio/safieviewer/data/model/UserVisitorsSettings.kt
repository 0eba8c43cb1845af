/*
 * Four visitor notification flags read from snake_case JSON keys; email and mobile each have a
 * separate flag for revisits.
 */
package com.pelvavio.safieviewer.data.model

import com.google.gson.annotations.SerializedName

data class UserVisitorsSettings(
    //メール通知
    @SerializedName("notify_email")
    val notifyEmail: Boolean,
    @SerializedName("notify_revisits_email")
    val notifyRevisitsEmail: Boolean,
    //モバイル通知
    @SerializedName("notify_mobile")
    val notifyMobile: Boolean,
    @SerializedName("notify_revisits_mobile")
    val notifyRevisitsMobile: Boolean,
)
