package app.repository

import com.pelvavio.safieviewer.data.model.Agency
import com.pelvavio.safieviewer.data.model.ListData
import com.pelvavio.safieviewer.data.model.NotificationSettings
import com.pelvavio.safieviewer.data.model.PostResponse
import com.pelvavio.safieviewer.data.model.ResponseWithDescription
import com.pelvavio.safieviewer.data.model.UserInformation
import com.pelvavio.safieviewer.data.model.UserVisitorsSettings
import com.pelvavio.safieviewer.domain.model.ServiceResponse

/**
 * 用户服务接口
 *
 * 提供用户账户管理、个人资料操作、访客设置和通知设置等功能。
 * 包括用户信息查询、登录密码修改、代理关系管理等功能。
 *
 * @see UserInformation 用户信息模型
 * @see UserVisitorsSettings 访客设置模型
 * @see Agency 代理模型
 * @see ServiceResponse 标准响应模型
 */
interface UserService {
  /**
   * 获取用户信息
   *
   * 获取指定用户ID的详细信息。
   *
   * @param id 用户ID
   */
  suspend fun getUserInformation(
    id: String,
  ): ServiceResponse<UserInformation>

  /**
   * 更新用户个人资料
   *
   * 修改用户的姓名、地址和电话信息。
   *
   * @param name 用户姓名
   * @param address 用户地址
   * @param phone 用户电话号码
   */
  suspend fun updateProfile(
    name: String,
    address: String,
    phone: String,
  ): ServiceResponse<PostResponse>

  /**
   * 更新通知设置
   *
   * 修改电子邮件和其他通知的接收偏好。
   *
   * @param mailStatus 邮件通知状态
   * @param sdnNotify SDN通知设置
   * @param checkNotify 检查通知设置
   * @param pushNotify 推送通知设置
   */
  suspend fun updateNotificationSettings(
    mailStatus: Boolean?,
    sdnNotify: Boolean?,
    checkNotify: Boolean?,
    pushNotify: Boolean?,
  ): ServiceResponse<PostResponse>

  /**
   * 更新用户登录密码
   *
   * 更改用户账户的登录密码。
   *
   * @param oldPass 当前密码
   * @param newPass 新密码
   */
  suspend fun updateUserPassword(
    oldPass: String,
    newPass: String,
  ): ServiceResponse<PostResponse>

  /**
   * 删除用户
   *
   * 删除用户账户
   *
   * @param id 用户ID
   */
  suspend fun deleteUser(
    id: String,
  ): ServiceResponse<PostResponse>

  /**
   * 获取代理列表
   *
   * 获取可用的代理列表。
   */
  suspend fun getAgencies(): ServiceResponse<ListData<Agency>>

  /**
   * 更新代理说明到服务器
   *
   * 通知服务器用户的代理选择
   *
   * @param code 代理代码
   * @param description 代理说明
   */
  suspend fun updateAgencyDescription(
    code: String?,
    description: String?,
  ): ServiceResponse<ResponseWithDescription>

  /**
   * 获取访客设置
   *
   * 获取用户的访客设置
   */
  suspend fun getVisitorsSettings(): ServiceResponse<UserVisitorsSettings>

  /**
   * 更新访客设置
   *
   * 更新用户的访客设置
   *
   * @param id 标识
   * @param publicStatus 公开状态
   */
  suspend fun updateVisitorSettings(
    id: String,
    publicStatus: Boolean,
  ): ServiceResponse<PostResponse>

  /**
   * 获取使用条款
   */
  suspend fun getTermsOfService(): ServiceResponse<ResponseWithDescription>

  /**
   * 发送电子邮件认证
   *
   * @param email 电子邮件地址
   */
  suspend fun sendEmailAuthentication(
    email: String,
  ): ServiceResponse<PostResponse>

  /**
   * 更新用户信息
   */
  suspend fun updateUserInformation(
    name: String,
    company: String,
    department: String,
    phone: String,
  ): ServiceResponse<PostResponse>

  /**
   * 获取通知设置
   */
  suspend fun getNotificationSettings(): ServiceResponse<NotificationSettings>

  /**
   * 发送密码重置请求
   *
   * @param email 电子邮件地址
   */
  suspend fun sendPasswordReset(
    email: String,
  ): ServiceResponse<PostResponse>
}
