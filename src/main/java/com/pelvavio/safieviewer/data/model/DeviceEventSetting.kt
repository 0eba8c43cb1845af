/*
 * Models a device's notification settings as read by Gson, with value equality written out by hand
 * over deviceId, isOwner and eventSetting.
 */
package com.pelvavio.safieviewer.data.model

import com.google.gson.annotations.SerializedName

class DeviceEventSetting(
    @SerializedName("deviceid")
    val deviceId: String,

    @SerializedName("isowner")
    val isOwner: Boolean,

    @SerializedName("eventsetting")
    val eventSetting: EventSetting
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Rejects null and objects of any other class before the cast below, so that cast cannot
        // fail.
        if (javaClass != other?.javaClass) return false

        other as DeviceEventSetting

        if (deviceId != other.deviceId) return false
        if (isOwner != other.isOwner) return false
        // EventSetting is a data class, so this compares all six of its properties.
        if (eventSetting != other.eventSetting) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same three properties that equals compares, so equal objects always get equal
        // hash codes.
        var result = deviceId.hashCode()
        result = 31 * result + isOwner.hashCode()
        result = 31 * result + eventSetting.hashCode()
        return result
    }

    data class EventSetting(
        @SerializedName("is_notify_motion")
        val isNotifyMotion: Boolean,

        @SerializedName("is_notify_sound")
        val isNotifySound: Boolean,

        @SerializedName("is_notify_connection")
        val isNotifyConnection: Boolean,

        @SerializedName("is_send_email")
        val isSendEmail: Boolean,

        @SerializedName("is_notify_event")
        val isNotifyEvent: Boolean,

        @SerializedName("disconnect_duration")
        val disconnectDuration: Int
    )
}
