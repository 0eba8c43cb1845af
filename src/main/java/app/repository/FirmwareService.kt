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
   *
   * @param id 要检查更新的设备ID
   * @return ServiceResponse<FirmwareUpdateInfo> 包含固件更新信息的响应
   */
  suspend fun fetchUpdate(id: String): ServiceResponse<FirmwareUpdateInfo>

  /**
   * 对指定设备执行固件更新
   *
   * @param id 要更新固件的设备ID
   * @return ServiceResponse<PostResponse> 包含更新成功或失败状态的响应
   */
  suspend fun update(id: String): ServiceResponse<PostResponse>
}
