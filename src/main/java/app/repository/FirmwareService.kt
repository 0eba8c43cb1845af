package app.repository

import com.pelvavio.safieviewer.data.model.FirmwareUpdateInfo
import com.pelvavio.safieviewer.data.model.PostResponse
import com.pelvavio.safieviewer.domain.model.ServiceResponse

/**
 * 固件服务接口
 *
 * 此接口定义了与设备固件交互的方法，包括检查固件更新和执行固件更新。
 * 支持获取可用固件版本信息和触发设备固件更新操作。
 */
interface FirmwareService {
  /**
   * 检查指定设备的固件更新
   */
  suspend fun fetchUpdate(deviceId: String): ServiceResponse<FirmwareUpdateInfo>

  /**
   * 对指定设备执行固件更新
   */
  suspend fun update(deviceId: String): ServiceResponse<PostResponse>
}
