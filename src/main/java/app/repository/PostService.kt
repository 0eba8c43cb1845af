package app.repository

import com.pelvavio.safieviewer.data.model.PostResponse
import com.pelvavio.safieviewer.domain.model.ServiceResponse

/**
 * POST请求服务接口
 *
 * 提供通用的POST请求发送功能
 */
interface PostService {
  /**
   * 发送POST请求到指定API
   *
   * 向指定资源发送POST请求，并返回结果。
   *
   * @param id 目标资源标识符
   * @return 封装了请求结果的响应对象
   */
  suspend fun setAutofocus(
    id: String
  ): ServiceResponse<PostResponse>
}
