/*
 * Declares the suspend calls for the user account, and each returns its result inside a
 * ServiceResponse. Some calls take a token or access token as an argument (create,
 * fetchInformation, changePassword, changeMailAddress, postUserDevice, the two FCM calls,
 * changeDeviceOrder). The others take no token at all. Most writes answer with a PostResponse,
 * while create and deleteUser answer with a ResponseWithDescription.
 */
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
   */
  suspend fun fetchInformation(
    accessToken: String
  ): ServiceResponse<UserInformation>

  /**
   * Pairs a token with a user name and returns a ResponseWithDescription rather than a
   * PostResponse.
   */
  suspend fun create(
    token: String,
    userName: String
  ): ServiceResponse<ResponseWithDescription>

  /**
   * Sets a single on/off flag for one device. Its reader, fetchNotificationSetting, takes no
   * device argument.
   */
  suspend fun setNotificationSetting(
    deviceId: String,
    enabled: Boolean
  ): ServiceResponse<PostResponse>

  /**
   * 更新用户登录密码
   *
   * 更改用户账户的登录密码。
   *
   * @param oldPass 当前密码
   * @param newPass 新密码
   */
  suspend fun changePassword(
    accessToken: String,
    oldPass: String,
    newPass: String,
    confirmPassword: String
  ): ServiceResponse<PostResponse>

  /**
   * 删除用户
   *
   * 删除用户账户
   */
  suspend fun deleteUser(): ServiceResponse<ResponseWithDescription>

  /**
   * 获取代理列表
   *
   * 获取可用的代理列表。
   */
  suspend fun fetchAgencyList(): ServiceResponse<ListData<Agency>>

  /**
   * Takes only a token and has no parameter for the new address.
   */
  suspend fun changeMailAddress(
    token: String
  ): ServiceResponse<PostResponse>

  /**
   * 获取访客设置
   *
   * 获取用户的访客设置
   */
  suspend fun fetchVisitorsSettings(): ServiceResponse<UserVisitorsSettings>

  /**
   * 更新访客设置
   *
   * 更新用户的访客设置
   */
  suspend fun setVisitorsSettings(
    firstFlag: Boolean?,
    secondFlag: Boolean?,
    thirdFlag: Boolean?,
    fourthFlag: Boolean?
  ): ServiceResponse<PostResponse>

  /**
   * Sends a token together with one device id.
   */
  suspend fun postUserDevice(
    token: String,
    deviceId: String
  ): ServiceResponse<PostResponse>

  /**
   * Takes a token alone, and deleteUserPushNotificationsFcm below has the same single-argument
   * shape.
   */
  suspend fun postUserPushNotificationsFcm(
    token: String
  ): ServiceResponse<PostResponse>

  /**
   * The order value is passed as a String, not a number, alongside the token and the device id.
   */
  suspend fun changeDeviceOrder(
    token: String,
    deviceId: String,
    deviceOrder: String
  ): ServiceResponse<PostResponse>

  /**
   * 获取通知设置
   */
  suspend fun fetchNotificationSetting(): ServiceResponse<NotificationSettings>

  /**
   * Counterpart of postUserPushNotificationsFcm, taking the same single token argument.
   */
  suspend fun deleteUserPushNotificationsFcm(
    token: String
  ): ServiceResponse<PostResponse>
}
