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
   * @param modes 模式集合，用于过滤
   * @param users 用户ID集合，用于过滤特定用户的设备
   * @param keyword 关键字，用于搜索设备
   * @param sort 排序方式
   * @param fields 要包含的字段数组
   */
  suspend fun getDevices(
    from: Int,
    size: Int,
    modes: Set<String?>?,
    users: Set<String?>?,
    keyword: String?,
    sort: String?,
    fields: Array<String>?
  ): ServiceResponse<AppendableList<Device>>

  /**
   * 获取设备配置
   *
   * 获取指定设备的完整配置信息
   *
   * @param deviceId 设备ID
   */
  suspend fun getDeviceConfiguration(
    deviceId: String
  ): ServiceResponse<DeviceConfiguration>

  /**
   * 获取设备事件设置
   *
   * 获取指定设备的事件和通知设置
   *
   * @param deviceId 设备ID
   */
  suspend fun getDeviceEventSetting(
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
  suspend fun updateDeviceEventSetting(
    deviceId: String,
    motionDetection: Boolean?,
    soundDetection: Boolean?,
    personDetection: Boolean?,
    mailNotification: Boolean?,
    pushNotification: Boolean?,
    sensitivity: Int?
  ): ServiceResponse<PostResponse>

  /**
   * 获取关联到所有者的设备
   *
   * 获取指定用户拥有的所有设备列表
   *
   * @param ownerId 所有者ID
   */
  suspend fun getDevicesByOwner(
    ownerId: String
  ): ServiceResponse<AppendableList<Device>>

  /**
   * 获取设备详细设置
   *
   * 获取指定设备的所有可用设置
   *
   * @param deviceId 设备ID
   */
  suspend fun getDeviceSetting(
    deviceId: String
  ): ServiceResponse<DeviceSetting>

  /**
   * 更新设备设置
   *
   * 更新指定设备的可用设置
   *
   * @param deviceId 设备ID
   */
  suspend fun updateDeviceSetting(
    deviceId: String,
    autoExposure: Boolean?,
    brightness: Float?,
    contrast: Float?,
    saturation: Float?,
    sharpness: Float?,
    flipHorizontal: Boolean?,
    flipVertical: Boolean?,
    nightVision: Boolean?,
    volume: Float?,
    resolution: String?,
    quality: String?,
    audioEnabled: Boolean?,
    timeZone: String?,
    ledEnabled: Boolean?
  ): ServiceResponse<PostResponse>

  /**
   * 更新设备
   *
   * 更新指定设备的基本信息
   *
   * @param deviceId 设备ID
   * @param name 设备名称
   * @param isConnected 设备连接状态
   * @param isMyDevice 是否为我的设备
   * @param isReceivedDevice 是否为接收的设备
   */
  suspend fun updateDevice(
    deviceId: String,
    name: String?,
    isConnected: Boolean?,
    isMyDevice: Boolean?,
    isReceivedDevice: Boolean?,
    areaX: Int?,
    areaY: Int?,
    areaWidth: Int?,
    areaHeight: Int?,
    motionEnabled: Boolean?,
    soundEnabled: Boolean?,
    recordEnabled: Boolean?,
    notifyEnabled: Boolean?,
    shareEnabled: Boolean?,
    description: String?,
    location: String?,
    timeZone: String?
  ): ServiceResponse<PostResponse>

  /**
   * 获取设备资源
   *
   * 获取指定设备的资源状态
   *
   * @param deviceId 设备ID
   */
  suspend fun getDeviceResource(
    deviceId: String
  ): ServiceResponse<DeviceResource>

  /**
   * 重置设备
   *
   * 远程重置指定设备
   *
   * @param deviceId 设备ID
   */
  suspend fun resetDevice(
    deviceId: String
  ): ServiceResponse<PostResponse>
}
