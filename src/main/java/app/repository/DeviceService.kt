/*
 * Declares the suspend calls for devices, and each returns its result inside a ServiceResponse.
 * fetchList pages through devices: from and size are required, while ids, tags, keyword and sort
 * are nullable, and fields is a non-null array. The per-device calls read event settings, events,
 * settings, configuration and resources as their own model types. Every write (setEventSetting,
 * setSetting, setConfiguration, setReboot) answers with a PostResponse rather than the updated
 * model. The three setters take each value as a separate nullable argument instead of the object
 * the matching fetch returns.
 */
package app.repository

import com.pelvavio.safieviewer.data.model.AppendableList
import com.pelvavio.safieviewer.data.model.Device
import com.pelvavio.safieviewer.data.model.DeviceConfiguration
import com.pelvavio.safieviewer.data.model.DeviceEvent
import com.pelvavio.safieviewer.data.model.DeviceEventSetting
import com.pelvavio.safieviewer.data.model.DeviceResource
import com.pelvavio.safieviewer.data.model.DeviceSetting
import com.pelvavio.safieviewer.data.model.PostResponse
import com.pelvavio.safieviewer.domain.model.ServiceResponse

/**
 * 设备服务接口
 *
 * 提供与设备交互的核心功能，包括设备管理、配置和事件处理
 */
interface DeviceService {

  /**
   * 获取设备列表
   *
   * 获取设备列表，支持分页、过滤和排序
   *
   * @param from 列表起始位置索引
   * @param size 返回列表的大小
   * @param keyword 关键字，用于搜索设备
   * @param sort 排序方式
   * @param fields 要包含的字段数组
   */
  suspend fun fetchList(
    from: Int,
    size: Int,
    ids: Set<String>?,
    tags: Set<String>?,
    keyword: String?,
    sort: String?,
    fields: Array<String>
  ): ServiceResponse<AppendableList<Device>>

  /**
   * 获取设备配置
   *
   * 获取指定设备的完整配置信息
   *
   * @param deviceId 设备ID
   */
  suspend fun fetchConfiguration(
    deviceId: String
  ): ServiceResponse<DeviceConfiguration>

  /**
   * 获取设备事件设置
   *
   * 获取指定设备的事件和通知设置
   *
   * @param deviceId 设备ID
   */
  suspend fun fetchEventSetting(
    deviceId: String
  ): ServiceResponse<DeviceEventSetting>

  /**
   * 获取设备事件
   *
   * @param deviceId 设备ID
   */
  suspend fun fetchDeviceEvent(
    deviceId: String
  ): ServiceResponse<DeviceEvent>

  /**
   * 更新设备事件设置
   *
   * 更新指定设备的事件和通知设置
   *
   * @param deviceId 设备ID
   */
  suspend fun setEventSetting(
    deviceId: String,
    eventBodySensorMotionEnable: Boolean?,
    eventBodySensorSoundEnable: Boolean?,
    eventEnvironmentSensorTempAbnormal: Boolean?,
    eventEnvironmentSensorHumidAbnormal: Boolean?,
    eventWaypointEnable: Boolean?,
    eventSoundDatasetVersion: Int?
  ): ServiceResponse<PostResponse>

  /**
   * Returns the same AppendableList<Device> type as fetchList, not a bare Device, even though it
   * is given a single device id.
   */
  suspend fun fetchDevice(
    deviceId: String
  ): ServiceResponse<AppendableList<Device>>

  /**
   * 获取设备详细设置
   *
   * 获取指定设备的所有可用设置
   *
   * @param deviceId 设备ID
   */
  suspend fun fetchSetting(
    deviceId: String
  ): ServiceResponse<DeviceSetting>

  /**
   * 更新设备设置
   *
   * 更新指定设备的可用设置
   *
   * @param deviceId 设备ID
   */
  suspend fun setSetting(
    deviceId: String,
    name: String?,
    isStreaming: Boolean?,
    isLightOn: Boolean?,
    isMicOn: Boolean?,
    nightVisionMode: Int?,
    rotation: Int?,
    speakerVolume: Int?,
    micVolume: Int?,
    isDetectMotion: Boolean?,
    isDetectSound: Boolean?,
    isDetectConnection: Boolean?,
    isDetectDisconnection: Boolean?,
    isDetectUser: Boolean?,
    motionSensitivity: String?,
    timezone: String?,
    note: String?
  ): ServiceResponse<PostResponse>

  /**
   * Apart from deviceId, every argument is nullable. The crop values dPtzHeight, dPtzWidth,
   * dPtzCenterX, dPtzCenterY and dPtzCenter are Float, and the modes are strings. The result is
   * only a PostResponse, so a caller wanting the new state has to call fetchConfiguration again.
   */
  suspend fun setConfiguration(
    deviceId: String,
    motionDetection: Boolean?,
    dPtzHeight: Float?,
    dPtzWidth: Float?,
    dPtzCenterX: Float?,
    dPtzCenterY: Float?,
    isDatetime: Boolean?,
    wdr: Boolean?,
    isPirSensor: Boolean?,
    dPtzCenter: Float?,
    streamingMode: String?,
    flickerMode: String?,
    isAeShutterMin: Boolean?,
    dewarpMode: String?,
    isAutoFocus: Boolean?
  ): ServiceResponse<PostResponse>

  /**
   * 获取设备资源
   *
   * 获取指定设备的资源状态
   *
   * @param deviceId 设备ID
   */
  suspend fun fetchResource(
    deviceId: String
  ): ServiceResponse<DeviceResource>

  /**
   * Takes nothing but the device id and carries no settings, unlike the other setters.
   */
  suspend fun setReboot(
    deviceId: String
  ): ServiceResponse<PostResponse>
}
