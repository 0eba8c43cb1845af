/*
 * Declares update, which sends a JSON string for an id and returns a PostResponse inside a
 * ServiceResponse.
 */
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

  suspend fun update(
    id: String,
    json: String
  ): ServiceResponse<PostResponse>
}
