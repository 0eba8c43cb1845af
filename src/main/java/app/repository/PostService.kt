package app.repository

import com.pelvavio.safieviewer.data.model.PostResponse
import com.pelvavio.safieviewer.domain.model.ServiceResponse

/**
 * POST请求服务接口
 *
 * 提供通用的POST请求发送功能
 */
interface PostService {
  suspend fun setAutofocus(deviceId: String): ServiceResponse<PostResponse>
}
