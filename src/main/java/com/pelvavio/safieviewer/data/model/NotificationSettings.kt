package com.pelvavio.safieviewer.data.model

import com.google.gson.annotations.SerializedName

/**
 * プッシュ通知設定に対応するモデル
 * @param settings 設定情報
 */
class NotificationSettings(
    @SerializedName("settings")
    val settings: Array<String>?
)
