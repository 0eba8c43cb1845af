package app.repository

import com.pelvavio.safieviewer.data.model.PostResponse
import com.pelvavio.safieviewer.domain.model.ServiceResponse

/**
 * 操作服务接口
 *
 * 提供执行操作的功能
 *
 * @see ServiceResponse
 */
interface ActionService {

  /**
   * 执行操作
   *
   * @param action 操作标识
   * @return 封装了操作执行结果的响应对象
   */
  suspend fun executeAction(
    action: String
  ): ServiceResponse<PostResponse>
}
