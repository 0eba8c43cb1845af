package app.repository

import com.pelvavio.safieviewer.data.model.TokenInfo
import com.pelvavio.safieviewer.domain.model.DeviceListStyle

/**
 * 应用偏好设置接口
 *
 * 提供应用配置和数据存储功能，包括登录信息、账户管理、应用设置等
 *
 */
interface AppPreferences {

  /**
   * 保存登录凭据
   *
   * Keeps the password and tokens of a forced password change apart from the account.
   *
   * @param password 密码
   * @param tokenInfo 令牌信息
   * @param accessToken 访问令牌
   * @param refreshToken 刷新令牌
   */
  fun saveCredentials(
    password: String,
    tokenInfo: TokenInfo,
    accessToken: String,
    refreshToken: String
  )

  /**
   * 获取访问令牌
   *
   * The stored token is "<access>,<refresh>"; this returns the part after the comma, which the
   * refresh calls send. Empty when there is none.
   */
  val refreshToken: String

  /**
   * Moves the stored account, its token and user data to the given mail address.
   */
  fun setAccountValue(mailAddress: String)

  /**
   * 获取存储的用户名
   *
   * The part of the stored token before the comma (the access token); empty when there is none.
   */
  val accessToken: String

  /**
   * 获取存储的密码
   *
   * The temporary access token kept during a forced password change.
   */
  val password: String

  /**
   * The temporary password kept during a forced password change.
   */
  val lastDeviceId: String

  /**
   * The refresh token kept during a forced password change.
   */
  val oneTimeRefreshToken: String

  /**
   * 获取区域代码
   *
   * The stored FCM token.
   */
  var region: String?

  val isLoggedIn: Boolean

  /**
   * 获取设备列表样式设置
   *
   * @return 设备列表样式
   */
  var deviceListStyle: DeviceListStyle

  /**
   * 获取设备排序键
   *
   * The stored search word of the device list, null when none is stored.
   */
  var sortKey: String?

  /**
   * The mail address of the signed-in account; empty when no one is signed in.
   */
  val filterKeyword: String
  var language: String
  val pageSize: Int
  var isNotificationEnabled: Boolean
  var isPushEnabled: Boolean
  /**
   * Whether the token was already refreshed for a voice call.
   */
  var isFirstLaunch: Boolean
  /**
   * Clears the stored preference values.
   */
  fun clear()
  /**
   * The mail address of the last signed-out account.
   */
  val lastServerUrl: String
  /**
   * 获取隐藏的设备ID列表
   *
   * @return 隐藏的设备ID集合，如果不存在则为null
   */
  var hiddenDeviceIds: Set<String>?

  /**
   * The Authorization header value, "Bearer <access token>".
   */
  val accountName: String
  fun getLastSyncTime(): Long
  /**
   * Stores the token together with the auth data and account ID as a separate path from
   * saveCredentials.
   */
  fun saveToken(tokenInfo: TokenInfo, accessToken: String, refreshToken: String)
  val token: TokenInfo
  /**
   * Logs out locally; the server-side logout goes through AuthService.logout.
   */
  fun logout()
  fun clearCache()
  /**
   * Resets the settings, which is a separate operation from clear and clearCache.
   */
  fun resetSettings()
}

/**
 * The accountName property under the getter name of the first interface, which the repositories
 * and use cases call.
 */
fun AppPreferences.getAccountName(): String = accountName
