package com.pelvavio.safieviewer.data.model

import com.google.gson.annotations.SerializedName

/**
 * クリップの対象デバイスのモデル
 * @param deviceId 対象のデバイスID
 * @param name デバイス名
 * @param description デバイス説明
 * @param serial デバイスシリアル
 */
data class MovieClipDevice(
    @SerializedName("deviceid")
    val deviceId: String,

    val name: String,

    val description: String,

    val serial: String
)
