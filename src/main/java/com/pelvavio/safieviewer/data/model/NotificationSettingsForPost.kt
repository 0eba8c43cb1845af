package com.pelvavio.safieviewer.data.model

import com.google.gson.annotations.SerializedName

/**
 * 送信用のプッシュ通知設定に対応するモデル
 * @param setting 設定情報
 */
data class NotificationSettingsForPost(
    @SerializedName("settings")
    val setting: Map<*, Boolean>
)
