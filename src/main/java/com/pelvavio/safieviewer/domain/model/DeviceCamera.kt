package com.pelvavio.safieviewer.domain.model

import com.pelvavio.safieviewer.data.model.Device
import com.pelvavio.safieviewer.data.model.DeviceConfiguration
import com.pelvavio.safieviewer.data.model.DeviceSetting
import com.google.gson.annotations.SerializedName

/**
 * デバイスIDをキーとして、デバイス情報・設定情報・構成情報を集約するモデルクラス
 *
 * @property deviceId(string)             デバイスのユニークキー
 * @property device                       デバイス情報
 * @property setting                      デバイス設定情報
 * @property configuration                デバイス構成情報
 * @property dateTime                     カメラの時刻
 * @property dateTimeEnabled              カメラの時刻の有効無効状態
 * @property rotation                     画像の回転
 * @property pirSensor                    PIRセンサー
 * @property pirSensorEnabled             PIRセンサー有効無効状態
 * @property isDetectSound                音を検知しているかどうか
 * @property isLightOn                    ライトが点灯しているかどうか
 * @property isMicOn                      マイクが有効かどうか
 * @property isAutofocusEnabled           オートフォーカスの有効/無効の状態
 * @property isCropEnabled                トリミングの有効/無効の状態
 * @property isDeleteMediaEnabled         メディアの削除の有効/無効の状態
 * @property isStreaming                  ライブ配信中かどうか
 * @property isEventDetectionEnabled      イベント検知が有効かどうか
 * @property isDetailedSettingEnabled     詳細設定が有効かどうか
 * @property isDetectMotion               動体を検知しているかどうか
 * @property isDetectConnection           接続を検知しているかどうか
 * @property isCameraDiagnoseEnabled      カメラ診断が有効かどうか
 * @property isVoiceCallEnabled           ボイスコールが有効かどうか
 * @property dewarpEnabled                dewarpが可能かどうか
 * @property motionSensitivity            動体検知感度
 * @property sensitivityEnabled           動体検知感度の有効無効状態
 * @property wdr                          wdrが有効かどうか
 * @property wdrEnabled                   wdrの有効無効状態
 * @property aeShutterMin                 aeシャッター最小値の設定
 * @property flickerMode                  フリッカー
 * @property motionEnabled                motionの有効無効状態
 * @property lightOnEnabled               ライトが点灯可能かどうか
 * @property micOnEnabled                 マイクON/OFFの有効無効状態
 * @property volumeEnabled                音量の有効無効状態
 * @property nightvisionMode              暗視モード
 * @property nightvisionModeEnabled       暗視モードの有効無効状態
 * @property rotateMode                   回転モード
 * @property streamingMode                配信モード
 * @property streamingEnabled             配信モードの有効無効状態
 * @property dewarpMode                   dewarpモード
 * @property micVolume                    マイク音量の大きさ
 * @property micVolumeEnabled             マイク音量の有効無効状態
 * @property speakerVolume                スピーカー音量の大きさ
 * @property detectSoundEnabled           音検知の有効無効状態
 */
data class DeviceCamera(
    /* 必要最小限の属性 */
    @SerializedName("deviceid")     var deviceId: String,
    @SerializedName("device")       var device: Device,
    @SerializedName("setting")      var setting: DeviceSetting.Setting,
    @SerializedName("configuration")var configuration: DeviceConfiguration.Configuration
) {
    /**
     * The numeric values are not in mode order: REVERSE is 0, 90 is 1 and DISABLED is 2.
     */
    companion object {
        // 回転モード
        const val ROTATE_MODE_90 = 1
        const val ROTATE_MODE_DISABLED = 2
        const val ROTATE_MODE_REVERSE = 0
    }


    /**
     * Every field below starts as null and is not part of the primary constructor, so data-class
     * equals, hashCode, copy and toString ignore them; copy() yields an instance with all of them
     * null again.
     */
    var dateTime: Boolean? = null
    var rotation: Int? = null
    var pirSensor: Boolean? = null
    var isDetectSound: Boolean? = null
    var isLightOn: Boolean? = null
    var isMicOn: Boolean? = null
    var isAutofocusEnabled: Boolean? = null
    var isCropEnabled: Boolean? = null
    var isStreaming: Boolean? = null
    var motionSensitivity: String? = null
    var wdr: Boolean? = null
    var aeShutterMin: Boolean? = null
    var flickerMode: String? = null
    var nightvisionMode: Int? = null
    var streamingMode: String? = null
    var micVolume: Int? = null
    var speakerVolume: Int? = null

    /**
     * The *Enabled fields are kept separately from the values they pair with, so a value can be
     * set while its availability is still null, and null must be treated as unknown rather than
     * false.
     */
    var micVolumeEnabled: Boolean? = null
    var nightvisionModeEnabled: Boolean? = null
    var dewarpEnabled: Boolean? = null
    var streamingEnabled: Boolean? = null
    var rotateMode: Int? = null
    var dewarpMode: String? = null
    var sensitivityEnabled: Boolean? = null
    var wdrEnabled: Boolean? = null
    var dateTimeEnabled: Boolean? = null
    var pirSensorEnabled: Boolean? = null
    var motionEnabled: Boolean? = null
    var lightOnEnabled: Boolean? = null
    var micOnEnabled: Boolean? = null
    var volumeEnabled: Boolean? = null
    var detectSoundEnabled: Boolean? = null


    /**
     * Also absent from equality and copy; callers have to set these after construction.
     */
    var isDeleteMediaEnabled: Boolean? = null
    var isEventDetectionEnabled: Boolean? = null
    var isDetailedSettingEnabled: Boolean? = null
    var isDetectMotion: Boolean? = null
    var isDetectConnection: Boolean? = null
    var isCameraDiagnoseEnabled: Boolean? = null
    var isVoiceCallEnabled: Boolean? = null
}
