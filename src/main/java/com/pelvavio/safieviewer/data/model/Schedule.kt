/*
 * Gson model for a schedule entry whose snake_case JSON keys map onto nullable fields, two of
 * which are string arrays. It is a plain class rather than a data class, and it writes its own
 * equals and hashCode so that the arrays compare by their contents instead of by reference.
 */
package com.pelvavio.safieviewer.data.model

import com.google.gson.annotations.SerializedName

class Schedule (
    @SerializedName("schedule_id") val scheduleId: Int?,
    @SerializedName("setting") val setting: Array<String>?,
    @SerializedName("on_hour") val onHour: Int?,
    @SerializedName("on_minute") val onMinute: Int?,
    @SerializedName("off_hour") val offHour: Int?,
    @SerializedName("off_minute") val offMinute: Int?,
    @SerializedName("recursion") val recursion: Array<String>?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as Schedule

        if (scheduleId != other.scheduleId) return false
        // Arrays are compared with contentEquals, so two separate arrays holding the same strings
        // in the same order count as equal. Two nulls also match, but a null against a non-null
        // array does not.
        if (setting != null) {
            if (other.setting == null) return false
            if (!setting.contentEquals(other.setting)) return false
        } else if (other.setting != null) return false
        if (onHour != other.onHour) return false
        if (onMinute != other.onMinute) return false
        if (offHour != other.offHour) return false
        if (offMinute != other.offMinute) return false
        if (recursion != null) {
            if (other.recursion == null) return false
            if (!recursion.contentEquals(other.recursion)) return false
        } else if (other.recursion != null) return false

        return true
    }

    /**
     * Each null field adds 0, and arrays use contentHashCode to match equals. For example, if
     * every field is null the result is 0, and scheduleId 1 with all other fields null gives 31^6
     * = 887503681.
     */
    override fun hashCode(): Int {
        var result = scheduleId ?: 0
        result = 31 * result + (setting?.contentHashCode() ?: 0)
        result = 31 * result + (onHour ?: 0)
        result = 31 * result + (onMinute ?: 0)
        result = 31 * result + (offHour ?: 0)
        result = 31 * result + (offMinute ?: 0)
        result = 31 * result + (recursion?.contentHashCode() ?: 0)
        return result
    }
}
