package app.repository

import com.pelvavio.safieviewer.data.model.ListData
import com.pelvavio.safieviewer.data.model.NotificationCreateResult
import com.pelvavio.safieviewer.data.model.NotificationSchedule
import com.pelvavio.safieviewer.data.model.PostResponse
import com.pelvavio.safieviewer.domain.model.ServiceResponse

/**
 * 通知服务接口
 *
 * 提供通知日程的创建、删除和查询功能
 *
 */
interface NotificationService {

  /**
   * 获取通知日程列表
   *
   * 获取指定设备的所有通知日程
   *
   * @param deviceId 设备ID，用于指定要查询的设备
   */
  suspend fun fetchList(
    deviceId: String
  ): ServiceResponse<ListData<NotificationSchedule>>

  /**
   * 创建通知日程
   *
   * 为指定设备创建新的通知日程
   *
   * @param deviceId 设备ID
   */
  suspend fun setSchedule(
    deviceId: String,
    beginDate: String,
    endDate: String,
    beginTimeHour: Int,
    beginTimeMinute: Int,
    endTimeHour: Int,
    endTimeMinute: Int,
    repeat: String
  ): ServiceResponse<NotificationCreateResult>

  /**
   * 删除通知日程
   *
   * 删除指定的通知日程
   */
  suspend fun deleteSchedule(
    deviceId: String,
    scheduleId: Int
  ): ServiceResponse<PostResponse>
}
