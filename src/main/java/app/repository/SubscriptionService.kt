package app.repository

import com.pelvavio.safieviewer.data.model.ListData
import com.pelvavio.safieviewer.data.model.Subscription
import com.pelvavio.safieviewer.data.model.SubscriptionRecord
import com.pelvavio.safieviewer.domain.model.ServiceResponse

/**
 * 订阅服务接口
 *
 * 提供查询用户订阅、共享订阅及订阅记录的功能
 *
 * @see Subscription
 * @see SubscriptionRecord
 */
interface SubscriptionService {

  /**
   * 获取用户订阅列表
   *
   * 查询指定用户和设备的订阅列表，可按时间范围筛选
   *
   * @param deviceId 设备ID，用于指定查询特定设备的订阅
   * @param from 开始日期
   * @param to 结束日期
   */
  suspend fun fetchList(
    deviceId: String?,
    from: String?,
    to: String?,
    nextPageToken: String?
  ): ServiceResponse<ListData<Subscription>>

  /**
   * 获取共享订阅列表
   *
   * 查询其他用户分享给指定用户的设备订阅列表
   *
   * @param deviceId 设备ID，用于指定查询特定设备的共享订阅
   */
  suspend fun fetchSharedList(
    deviceId: String?,
    from: String?,
    to: String?
  ): ServiceResponse<ListData<Subscription>>

  /**
   * 获取订阅记录列表
   *
   * 查询特定订阅的事件记录列表，可按时间范围筛选
   *
   * @param from 开始日期
   * @param to 结束日期
   */
  suspend fun fetchRecord(
    deviceId: String?,
    from: String?,
    to: String?
  ): ServiceResponse<ListData<SubscriptionRecord>>
}
