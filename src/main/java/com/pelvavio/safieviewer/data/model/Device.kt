/*
 * Models one device as parsed from JSON. Gson's SerializedName annotations map the JSON keys onto
 * Kotlin properties, and nested data classes group the settings, model, tags, firmware, status and
 * subscription data. Every class implements java.io.Serializable, so a Device can be written with
 * Java serialization only if each nested value is serializable too. Device and
 * SubscriptionSettings hold arrays, which generated data-class equality compares by reference. So
 * both classes override equals and hashCode to compare array contents and keep the two methods
 * consistent.
 */
package com.pelvavio.safieviewer.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Properties without SerializedName, such as serial, status and permissions, use their own names
 * as JSON keys.
 */
data class Device(
    @SerializedName("deviceid")
    val deviceId: String,
    val serial: String,
    val setting: Settings,
    val model: Model,
    val capabilities: Array<String>,
    val tags: Array<Tag>,
    @SerializedName("shared_tags")
    val sharedTags: Array<Tag>,
    @SerializedName("ispro")
    val isPro: Boolean,
    val owner: Owner?,
    val permissions: Array<String>,
    val firmware: Firmware,
    @SerializedName("order_index")
    val orderIndex: Int,
    @SerializedName("corporation_groups")
    val corporationGroups: Array<Int>,
    @SerializedName("media_host")
    val mediaHost: String,
    @SerializedName("has_installation")
    val hasInstallation: Boolean,
    val status: Status,
    @SerializedName("agencyid")
    val agencyId: Int,
    @SerializedName("subscription_setting")
    val subscriptionSetting: SubscriptionSettings
): Serializable {

    // Array properties are compared by content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        // Safe cast: the javaClass check above has already ruled out null and other types, so this
        // smart-casts other for the comparisons below.
        other as Device

        if (deviceId != other.deviceId) return false
        if (serial != other.serial) return false
        if (setting != other.setting) return false
        if (model != other.model) return false
        // contentEquals checks length and then each element in order, so the same capabilities in
        // a different order are not equal.
        if (!capabilities.contentEquals(other.capabilities)) return false
        // Tag elements are compared through Tag's generated equals, that is by name and property.
        if (!tags.contentEquals(other.tags)) return false
        if (!sharedTags.contentEquals(other.sharedTags)) return false
        if (isPro != other.isPro) return false
        // owner is nullable, and != treats two nulls as equal and null versus non-null as
        // different.
        if (owner != other.owner) return false
        if (!permissions.contentEquals(other.permissions)) return false
        if (firmware != other.firmware) return false
        if (orderIndex != other.orderIndex) return false
        if (!corporationGroups.contentEquals(other.corporationGroups)) return false
        if (mediaHost != other.mediaHost) return false
        if (hasInstallation != other.hasInstallation) return false
        if (status != other.status) return false
        if (agencyId != other.agencyId) return false
        if (subscriptionSetting != other.subscriptionSetting) return false

        return true
    }

    /**
     * Folds each property in the same order as equals, multiplying by 31 before each addition. For
     * example, if deviceId hashed to 5 and serial to 2, the first two steps give 5, then 31*5+2 =
     * 157. Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = deviceId.hashCode()
        result = 31 * result + serial.hashCode()
        result = 31 * result + setting.hashCode()
        result = 31 * result + model.hashCode()
        result = 31 * result + capabilities.contentHashCode()
        result = 31 * result + tags.contentHashCode()
        result = 31 * result + sharedTags.contentHashCode()
        result = 31 * result + isPro.hashCode()
        // A null owner contributes 0, matching equals treating two null owners as equal.
        result = 31 * result + (owner?.hashCode() ?: 0)
        result = 31 * result + permissions.contentHashCode()
        result = 31 * result + firmware.hashCode()
        // Int values serve as their own hash.
        result = 31 * result + orderIndex
        result = 31 * result + corporationGroups.contentHashCode()
        result = 31 * result + mediaHost.hashCode()
        result = 31 * result + hasInstallation.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + agencyId
        result = 31 * result + subscriptionSetting.hashCode()
        return result
    }

    /**
     * name is a var, so renaming a Device already stored in a hash-based set or map changes its
     * hash and the entry can no longer be found.
     */
    data class Settings(
        var name: String,
        @SerializedName("is_streaming")
        val isStreaming: Boolean
    ): Serializable

    data class Model(
        @SerializedName("modelid")
        val modelId: String,
        val description: String,
        val category: String
    )  : Serializable

    /**
     * property is mutable, with the same hashing caveat as Settings.name for Tags, and for Devices
     * that contain them.
     */
    data class Tag(
        val name: String,
        var property: String
    )  : Serializable

    data class Firmware(
        val version: String,
        @SerializedName("numeric_version")
        val numericVersion: Int
    ): Serializable

    /**
     * isConnected is nullable, so callers must handle null as well as true and false.
     */
    data class Status(
        @SerializedName("isconnected")
        val isConnected: Boolean?,
        @SerializedName("streamtype")
        val streamType: String,
        val state: String
    ): Serializable

    /**
     * Hyphenated keys such as people-counter and face-entrance are not valid Kotlin names, so they
     * need SerializedName.
     */
    data class SubscriptionSettings(
        @SerializedName("cvr_length")
        val cvrLength: Int,
        @SerializedName("share_limit")
        val shareLimit: Int,
        @SerializedName("event_detect")
        val eventDetect: Boolean,
        val options: Array<String>,
        val pos: DataLength,
        @SerializedName("people-counter")
        val peopleCounter: DataLength,
        val timelapse: DataLength,
        @SerializedName("face-entrance")
        val faceEntrance: FaceEntrance
    ): Serializable {

        // The options array is compared by content
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as SubscriptionSettings

            if (cvrLength != other.cvrLength) return false
            if (shareLimit != other.shareLimit) return false
            if (eventDetect != other.eventDetect) return false
            // options is compared element by element and in order, like the arrays in Device.
            if (!options.contentEquals(other.options)) return false
            if (pos != other.pos) return false
            if (peopleCounter != other.peopleCounter) return false
            if (timelapse != other.timelapse) return false
            if (faceEntrance != other.faceEntrance) return false

            return true
        }

        override fun hashCode(): Int {
            // Seeds the hash directly with cvrLength, then combines the rest in equals order.
            var result = cvrLength
            result = 31 * result + shareLimit
            result = 31 * result + eventDetect.hashCode()
            result = 31 * result + options.contentHashCode()
            result = 31 * result + pos.hashCode()
            result = 31 * result + peopleCounter.hashCode()
            result = 31 * result + timelapse.hashCode()
            result = 31 * result + faceEntrance.hashCode()
            return result
        }

        /**
         * The data length is kept as the raw JSON string, not parsed into a number.
         */
        data class DataLength(
            @SerializedName("data_length")
            val dataLength: String
        ): Serializable

        data class FaceEntrance(
            @SerializedName("person_limit")
            val personLimit: Int,
            @SerializedName("event_id")
            val eventId: String
        ): Serializable
    }
}
