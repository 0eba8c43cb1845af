/*
 * Describes one device's settings as Gson reads them from JSON, with each property bound to its
 * wire key by SerializedName, including slash-separated keys such as "dptz/center_x" that could
 * not be Kotlin names. The nested Configuration holds the settings themselves.
 */
package com.pelvavio.safieviewer.data.model

import com.google.gson.annotations.SerializedName

data class DeviceConfiguration(
    @SerializedName("deviceid")
    val deviceId: String,

    @SerializedName("configuration")
    val configuration: Configuration
) {
    /**
     * Every setting is nullable, so a key missing from the JSON leaves that property null instead
     * of a default.
     */
    data class Configuration(
        @SerializedName("motion_detection")
        val motionDetection: Boolean?,

        @SerializedName("dptz/height")
        val dptzHeight: Float?,

        @SerializedName("dptz/width")
        val dptzWidth: Float?,

        @SerializedName("dptz/center_x")
        val dptzCenterX: Float?,

        @SerializedName("dptz/center_y")
        val dptzCenterY: Float?,

        @SerializedName("datetime")
        val dateTime: Boolean?,

        @SerializedName("wdr")
        val wdr: Boolean?,

        @SerializedName("pir_sensor")
        val pirSensor: Boolean?,

        @SerializedName("dptz/center")
        val dptzCenter: Float?,

        @SerializedName("streaming_mode")
        val streamingMode: String?,

        @SerializedName("flicker_mode")
        val flickerMode: String?,

        @SerializedName("ae_shutter_min")
        val aeShutterMin: Boolean?,

        @SerializedName("dewarp_mode")
        val dewarpMode: String?,

        @SerializedName("autofocus")
        val autofocus: Boolean?
    )
}
