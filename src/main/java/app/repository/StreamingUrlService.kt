package app.repository

import com.pelvavio.safieviewer.data.model.MovieClip
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.model.StreamingURL

/**
 * 流媒体URL服务接口
 *
 * 提供获取媒体流URL的功能，包括设备流媒体和影片剪辑的URL
 *
 * @see MovieClip
 * @see StreamingURL
 */
interface StreamingUrlService {

  /**
   * 获取流媒体URL
   *
   * 根据设备ID、频道、时间等参数获取流媒体访问URL
   *
   * @param deviceId 设备ID
   * @param time 开始时间戳（可选）
   */
  suspend fun fetchStreamingUrl(
    type: String,
    deviceId: String,
    time: Long?,
    rate: Int
  ): ServiceResponse<StreamingURL>

  /**
   * 获取影片剪辑URL
   *
   * 从影片剪辑对象获取其媒体播放URL
   *
   * @param clip 影片剪辑对象
   */
  suspend fun getPlayUrl(clip: MovieClip): String
}
