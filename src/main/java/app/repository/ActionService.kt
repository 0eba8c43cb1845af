/*
 * Declares one suspend call that takes a nullable device id and returns a wrapped PostResponse.
 */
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

  suspend fun create(
    deviceId: String?
  ): ServiceResponse<PostResponse>
}
