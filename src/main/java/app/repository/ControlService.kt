package app.repository

import com.pelvavio.safieviewer.data.model.PostResponse
import com.pelvavio.safieviewer.domain.model.ServiceResponse

/**
 * 控制服务接口
 *
 * 提供向设备发送控制命令的功能
 *
 * @see ServiceResponse
 */
interface ControlService {

  /**
   * 发送控制命令
   *
   * 向指定设备发送控制命令
   *
   * @param id 设备ID，用于指定要控制的设备
   * @param command 控制命令，确定要执行的控制操作
   * @return 封装了操作执行结果的响应对象
   */
  suspend fun sendControl(
    id: String,
    command: String
  ): ServiceResponse<PostResponse>
}
