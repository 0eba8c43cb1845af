package app.repository

import com.pelvavio.safieviewer.data.model.AppendableList
import com.pelvavio.safieviewer.data.model.MovieClip
import com.pelvavio.safieviewer.data.model.MovieClipCreateResult
import com.pelvavio.safieviewer.data.model.MovieClipDevice
import com.pelvavio.safieviewer.data.model.PostResponse
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import java.util.Calendar

/**
 * 电影剪辑服务接口
 *
 * 提供获取、创建、重命名和删除电影剪辑的功能
 *
 * @see MovieClip
 * @see MovieClipDevice
 * @see AppendableList
 */
interface MovieClipService {

  /**
   * 获取电影剪辑
   *
   * 分页获取指定设备上的电影剪辑，支持通过关键词过滤
   */
  suspend fun fetchList(
    creatorUid: String,
    devices: String,
    limit: Int?,
    offset: Int?
  ): ServiceResponse<AppendableList<MovieClip>>

  /**
   * 获取用户的视频设备列表
   *
   * 分页获取可用于视频剪辑的设备列表
   */
  suspend fun fetchDeviceList(
    limit: Int?,
    offset: Int?,
    embed: String
  ): ServiceResponse<AppendableList<MovieClipDevice>>

  /**
   * 创建电影剪辑
   *
   * 向服务器创建新的电影剪辑，并指定相关参数
   *
   * @param deviceId 设备ID，用于指定剪辑来源设备
   * @param from 开始时间，用于指定剪辑起始时间
   * @param to 结束时间，用于指定剪辑结束时间
   * @param title 剪辑标题，用于标识剪辑
   */
  suspend fun createMovieClip(
    deviceId: String,
    from: Calendar,
    to: Calendar,
    title: String?,
    length: Int?
  ): ServiceResponse<MovieClipCreateResult>

  /**
   * 删除电影剪辑
   *
   * 删除指定的电影剪辑
   *
   * @param id 要删除的电影剪辑ID
   */
  suspend fun deleteMovieClip(id: Int): ServiceResponse<PostResponse>

  /**
   * 更新电影剪辑标题
   *
   * 通过电影剪辑ID修改其标题
   *
   * @param movieClipId 电影剪辑ID
   * @param title 新标题
   */
  suspend fun updateMovieClipName(
    movieClipId: Int,
    title: String
  ): ServiceResponse<PostResponse>
}
