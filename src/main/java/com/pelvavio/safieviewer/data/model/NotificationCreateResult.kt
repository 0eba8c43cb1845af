/*
 * Holds the result of creating a notification. Both fields are nullable so that either key can be
 * missing from the response. equals and hashCode compare only these two values, and null counts as
 * equal to null.
 */
package com.pelvavio.safieviewer.data.model

import com.google.gson.annotations.SerializedName

/**
 * 通知作成のレスポンスに対応するモデル
 * @param status サーバーAPIリクエスト結果ステータス
 * @param scheduleId 通知スケジュールID
 */
data class NotificationCreateResult(
    val status: String?,

    @SerializedName("scheduleid")
    val scheduleId: Int?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NotificationCreateResult

        if (status != other.status) return false
        if (scheduleId != other.scheduleId) return false

        return true
    }

    override fun hashCode(): Int {
        // A null status starts the hash at 0, so a result with both fields null hashes to 0.
        var result = status?.hashCode() ?: 0
        result = 31 * result + (scheduleId?.hashCode() ?: 0)
        return result
    }
}
