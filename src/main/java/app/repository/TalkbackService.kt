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
   */
  suspend fun fetchCodec(deviceId: String): ServiceResponse<TalkbackCodec>

  /**
   * 获取WebSocket连接信息
   */
  suspend fun getWebSocketUrl(deviceId: String, type: String): String

  /**
   * 获取访问令牌
   */
  suspend fun getAccessToken(): String
}
