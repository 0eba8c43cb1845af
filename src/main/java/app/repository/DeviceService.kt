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
   */
  suspend fun fetchList(
    offset: Int,
    limit: Int,
    ids: Set<String>?,
    tags: Set<String>?,
    keyword: String?,
    sortKey: String?,
    includes: Array<String>
  ): ServiceResponse<AppendableList<Device>>

  /**
   * 获取设备配置
   *
   * 获取指定设备的完整配置信息
   */
  suspend fun fetchConfiguration(deviceId: String): ServiceResponse<DeviceConfiguration>

  /**
   * 获取设备事件设置
   *
   * 获取指定设备的事件和通知设置
   */
  suspend fun fetchEventSetting(deviceId: String): ServiceResponse<DeviceEventSetting>

  /**
   * 获取设备事件
   */
  suspend fun fetchDeviceEvent(deviceId: String): ServiceResponse<DeviceEvent>

  /**
   * 更新设备事件设置
   *
   * 更新指定设备的事件和通知设置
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

  suspend fun fetchDevice(deviceId: String): ServiceResponse<AppendableList<Device>>

  /**
   * 获取设备详细设置
   *
   * 获取指定设备的所有可用设置
   */
  suspend fun fetchSetting(deviceId: String): ServiceResponse<DeviceSetting>

  /**
   * 更新设备设置
   *
   * 更新指定设备的可用设置
   */
  suspend fun setSetting(
    deviceId: String,
    name: String?,
    powerOffEnable: Boolean?,
    powerOffBatteryEnable: Boolean?,
    sdCardOverwrite: Boolean?,
    previewStreamKind: Int?,
    environmentSensorTempThresAbnormal: Int?,
    environmentSensorTempThresNormal: Int?,
    environmentSensorHumidThresAbnormal: Int?,
    environmentSensorEnable: Boolean?,
    wakeup: Boolean?,
    bodySensorMotionEnable: Boolean?,
    bodySensorSoundEnable: Boolean?,
    addrBluetoothLe: Boolean?,
    addrBluetoothLeProvision: String?,
    addrBluetoothLeAdvertisement: String?,
    environmentSensorHumidThresNormal: String?
  ): ServiceResponse<PostResponse>

  suspend fun setConfiguration(
    deviceId: String,
    lanEnable: Boolean?,
    volumeLocalMic: Float?,
    volumeLocalSpk: Float?,
    audioVolMic: Float?,
    audioVolSpk: Float?,
    currentChannelSupport: Boolean?,
    previewResolutionSupport: Boolean?,
    previewBitrateSupport: Boolean?,
    previewFrameRateSupport: Float?,
    previewResolution: String?,
    previewBitrate: String?,
    localRecMode: Boolean?,
    localRecMaxTime: String?,
    localRecMinTime: Boolean?
  ):ServiceResponse<PostResponse>

  /**
   * 获取设备资源
   *
   * 获取指定设备的资源状态
   */
  suspend fun fetchResource(deviceId: String): ServiceResponse<DeviceResource>

  suspend fun setReboot(deviceId: String): ServiceResponse<PostResponse>
}
