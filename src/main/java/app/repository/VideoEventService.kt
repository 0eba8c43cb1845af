package app.repository

import com.pelvavio.safieviewer.domain.model.MediaPeriod
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.model.VideoEvent

/**
 * 视频事件服务接口
 *
 * 提供获取视频事件和媒体时间段的功能，用于查询视频录制事件相关信息
 *
 * @see VideoEvent
 * @see MediaPeriod
 */
interface VideoEventService {

  /**
   * 获取视频事件列表
   *
   * 根据各种过滤条件查询视频事件，包括时间范围、关键字、标签等
   *
   * @param id 设备ID，用于指定查询特定设备的事件
   * @param from 开始日期
   * @param to 结束日期
   * @param limit 查询结果的最大数量，用于分页
   * @param skip 跳过的结果数量，用于分页
   * @param keyword 搜索关键字，用于过滤事件
   */
  suspend fun fetchEventList(
    id: String,
    from: String?,
    to: String?,
    limit: Int?,
    skip: Int?,
    isFlagged: Boolean?,
    keyword: String?,
    isAscending: Boolean?,
    eventTypes: Array<String>
  ): ServiceResponse<List<VideoEvent>>

  /**
   * 获取媒体时间段列表
   *
   * 查询特定时间范围内有媒体数据的时间段，用于展示和选择可播放的时间范围
   */
  suspend fun fetchMediaList(
    deviceId: String,
    startTime: String?,
    endTime: String?
  ): ServiceResponse<List<MediaPeriod>>
}
