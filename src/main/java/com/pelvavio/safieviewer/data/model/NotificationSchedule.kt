/*
 * Holds a push-notification schedule whose every property is nullable. Because this is a plain
 * class rather than a data class, equals and hashCode are written by hand. The three array
 * properties are compared by their elements, and a null array equals only another null. The scalar
 * Int? properties use ordinary null-tolerant comparison. hashCode walks the same eight properties
 * in the same order, so equal schedules hash alike.
 */
package com.pelvavio.safieviewer.data.model

import com.google.gson.annotations.SerializedName

/**
 * プッシュ通知スケジュールに対応するモデル
 * @param scheduleId スケジュールID
 * @param notification 通知方法
 * @param notificationEvent 通知イベント
 * @param onHour 開始時間（時）
 * @param onMinute 開始時間（分）
 * @param offHour 終了時間（時）
 * @param offMinute 終了時間（分）
 * @param recursion 繰り返す曜日
 */
class NotificationSchedule(
    @SerializedName("schedule_id")
    val scheduleId: Int?,

    @SerializedName("notification")
    val notification: Array<String>?,

    @SerializedName("notification_event")
    val notificationEvent: Array<String>?,

    @SerializedName("on_hour")
    val onHour: Int?,

    @SerializedName("on_minute")
    val onMinute: Int?,

    @SerializedName("off_hour")
    val offHour: Int?,

    @SerializedName("off_minute")
    val offMinute: Int?,

    @SerializedName("recursion")
    val recursion: Array<String>?
) {
    // 配列は内容で比較する
    override fun equals(other: Any?): Boolean {
        // Identity is checked first; then null or a different runtime class is rejected.
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NotificationSchedule

        if (scheduleId != other.scheduleId) return false
        // Both null counts as equal and exactly one null as unequal. Only when both are non-null
        // are the elements compared, so ["push"] matches a separate ["push"].
        if (notification != null) {
            if (other.notification == null) return false
            if (!notification.contentEquals(other.notification)) return false
        } else if (other.notification != null) return false
        if (notificationEvent != null) {
            if (other.notificationEvent == null) return false
            if (!notificationEvent.contentEquals(other.notificationEvent)) return false
        } else if (other.notificationEvent != null) return false
        // On Int? the != operator compares values and handles null, so null matches only null.
        if (onHour != other.onHour) return false
        if (onMinute != other.onMinute) return false
        if (offHour != other.offHour) return false
        if (offMinute != other.offMinute) return false
        // recursion follows the same three-way null rule as the two arrays above.
        if (recursion != null) {
            if (other.recursion == null) return false
            if (!recursion.contentEquals(other.recursion)) return false
        } else if (other.recursion != null) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null property adds 0, so a schedule with everything null hashes to 0. An empty
        // array hashes to 1 through contentHashCode, which keeps it apart from null, as equals
        // does.
        var result = scheduleId ?: 0
        result = 31 * result + (notification?.contentHashCode() ?: 0)
        result = 31 * result + (notificationEvent?.contentHashCode() ?: 0)
        result = 31 * result + (onHour ?: 0)
        result = 31 * result + (onMinute ?: 0)
        result = 31 * result + (offHour ?: 0)
        result = 31 * result + (offMinute ?: 0)
        result = 31 * result + (recursion?.contentHashCode() ?: 0)
        return result
    }
}
