package app.repository

import android.graphics.Bitmap
import com.pelvavio.safieviewer.data.model.Device
import com.pelvavio.safieviewer.data.model.ThumbnailServer
import com.pelvavio.safieviewer.domain.model.ServiceResponse

/**
 * 缩略图服务接口
 *
 * 提供获取设备缩略图及缩略图服务器信息的功能
 *
 * @see Device
 * @see ThumbnailServer
 */
interface ThumbnailService {

  /**
   * 获取缩略图服务器信息
   *
   * @param deviceId 设备ID
   */
  suspend fun fetchThumbnailServer(
    deviceId: String
  ): ServiceResponse<ThumbnailServer>

  /**
   * 获取设备缩略图
   *
   * 获取指定设备的缩略图图片
   *
   * @param device 设备对象，包含设备信息
   */
  suspend fun fetchThumbnail(device: Device): ServiceResponse<Bitmap>
}
