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
   * 获取刷新令牌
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
   * 获取访问令牌
   *
   * The part of the stored token before the comma (the access token); empty when there is none.
   */
  val accessToken: String

  /**
   * 获取临时访问令牌
   *
   * The temporary access token kept during a forced password change.
   */
  val oneTimeAccessToken: String

  /**
   * The temporary password kept during a forced password change.
   */
  val oneTimePassword: String

  /**
   * The refresh token kept during a forced password change.
   */
  val oneTimeRefreshToken: String

  /**
   * 获取FCM令牌
   *
   * The stored FCM token.
   */
  var fcmToken: String?

  val isLoggedIn: Boolean

  /**
   * 获取设备列表样式设置
   *
   * @return 设备列表样式
   */
  var deviceListStyle: DeviceListStyle

  /**
   * 获取设备列表搜索词
   *
   * The stored search word of the device list, null when none is stored.
   */
  var deviceListSearchWord: String?

  /**
   * The mail address of the signed-in account; empty when no one is signed in.
   */
  val mailAddress: String
  var installedVersion: String
  val notificationId: Int
  var isInstallationFinished: Boolean
  var isRealtimeUpdateEnabled: Boolean
  /**
   * Whether the token was already refreshed for a voice call.
   */
  var isTokenRefreshedForVoiceCall: Boolean
  /**
   * Advances the id of the next notification, which wraps from 100 to 0.
   */
  fun advanceNotificationId()
  /**
   * The mail address of the last signed-out account.
   */
  val cachedMailAddress: String
  /**
   * 获取设备列表搜索标签
   *
   * @return 设备列表的搜索标签集合，未保存时为空集合
   */
  var deviceListSearchTags: Set<String>?

  /**
   * The Authorization header value, "Bearer <access token>".
   */
  val accountName: String
  fun getAuthExpiredDate(): Long
  /**
   * Stores the token together with the auth data and account ID as a separate path from
   * saveCredentials.
   */
  fun saveToken(tokenInfo: TokenInfo, accessToken: String, refreshToken: String)
  val oneTimeTokenInfo: TokenInfo
  /**
   * Logs out locally; the server-side logout goes through AuthService.logout.
   */
  fun logout()
  fun clearOneTimeCredentials()
  /**
   * Removes the stored FCM token, which is a separate operation from advanceNotificationId and
   * clearOneTimeCredentials.
   */
  fun clearFcmToken()
}

/**
 * The accountName property under the getter name of the first interface, which the repositories
 * and use cases call.
 */
fun AppPreferences.getAccountName(): String = accountName
