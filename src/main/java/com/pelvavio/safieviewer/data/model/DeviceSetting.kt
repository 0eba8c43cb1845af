/*
 * Gson mapping of one device's settings, pairing a device id with a Setting block whose fields are
 * all nullable, so partial payloads deserialize with absent keys left null.
 */
package com.pelvavio.safieviewer.data.model

import com.google.gson.annotations.SerializedName

data class DeviceSetting(
        @SerializedName("deviceid") val deviceId: String,
        @SerializedName("setting") val setting: Setting
) {

    /**
     * Motion sensitivity arrives as text while night vision mode and rotation are plain integers;
     * no allowed values are checked here.
     */
    data class Setting(
            @SerializedName("name") val name: String?,
            @SerializedName("is_streaming") val isStreaming: Boolean?,
            @SerializedName("is_light_on") val isLightOn: Boolean?,
            @SerializedName("is_mic_on") val isMicOn: Boolean?,
            @SerializedName("nightvision_mode") val nightvisionMode: Int?,
            @SerializedName("rotation") val rotation: Int?,
            @SerializedName("speaker_volume") val speakerVolume: Int?,
            @SerializedName("mic_volume") val micVolume: Int?,
            @SerializedName("is_detect_motion") val isDetectMotion: Boolean?,
            @SerializedName("is_detect_sound") val isDetectSound: Boolean?,
            @SerializedName("is_detect_connection") val isDetectConnection: Boolean?,
            @SerializedName("is_detect_disconnection") val isDetectDisconnection: Boolean?,
            @SerializedName("is_detect_user") val isDetectUser: Boolean?,
            @SerializedName("motion_sensitivity") val motionSensitivity: String?,
            @SerializedName("timezone") val timezone: String?,
            @SerializedName("note") val note: String?
    )
}
