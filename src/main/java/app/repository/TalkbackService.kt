package app.repository

import com.pelvavio.safieviewer.data.model.TalkbackCodec
import com.pelvavio.safieviewer.domain.model.ServiceResponse

/**
 * 通话服务接口
 * 
 * 提供用户与设备之间语音通话所需的数据
 */
interface TalkbackService {

  /**
   * 获取通话编解码器信息
   *
   * @param id 设备ID
   */
  suspend fun fetchCodec(
    id: String
  ): ServiceResponse<TalkbackCodec>

  /**
   * 获取WebSocket连接信息
   * 
   * @param id 设备ID
   * @param codec 编解码器
   */
  suspend fun getWebSocketUrl(
    id: String,
    codec: String
  ): String

  /**
   * 获取访问令牌
   */
  suspend fun getAccessToken(): String
}
