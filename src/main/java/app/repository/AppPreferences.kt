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
   * 将用户名、令牌和密码保存到应用偏好中。
   *
   * @param user 用户名
   * @param token 令牌信息（可选）
   * @param pass 密码（可选）
   * @param regionCode 区域代码（可选）
   */
  fun saveCredentials(
    user: String,
    token: TokenInfo?,
    pass: String?,
    regionCode: String?
  )

  /**
   * 获取访问令牌
   *
   * @return 访问令牌字符串，如果不存在则为null
   */
  fun getAccessToken(): String?

  /**
   * 设置访问令牌
   *
   * @param value 访问令牌
   */
  fun setAccessToken(value: String?)

  /**
   * 获取刷新令牌
   *
   * @return 刷新令牌字符串，如果不存在则为null
   */
  fun getRefreshToken(): String?

  /**
   * 设置刷新令牌
   *
   * @param value 刷新令牌
   */
  fun setRefreshToken(value: String?)

  /**
   * 获取存储的用户名
   *
   * @return 用户名字符串，如果不存在则为null
   */
  fun getUsername(): String?

  /**
   * 获取存储的密码
   *
   * @return 密码字符串，如果不存在则为null
   */
  fun getPassword(): String?

  /**
   * 获取区域代码
   *
   * @return 区域代码字符串，如果不存在则为null
   */
  fun getRegion(): String?

  fun isLoggedIn(): Boolean

  /**
   * 获取设备列表样式设置
   *
   * @return 设备列表样式
   */
  fun getDeviceListStyle(): DeviceListStyle

  /**
   * 设置设备列表样式
   *
   * @param value 列表样式
   */
  fun setDeviceListStyle(value: DeviceListStyle)

  /**
   * 获取设备排序键
   *
   * @return 排序键字符串
   */
  fun getSortKey(): String

  /**
   * Returns null when no filter keyword is stored, unlike getSortKey, which always returns a
   * non-null key.
   */
  fun getFilterKeyword(): String?
  fun setDarkMode(enabled: Boolean)
  fun getLanguage(): String?
  fun getPageSize(): Int
  fun setNotificationEnabled(enabled: Boolean)
  fun isNotificationEnabled(): Boolean
  /**
   * Returns whether this is the app's first launch.
   */
  fun isFirstLaunch(): Boolean
  /**
   * Clears the stored preference values.
   */
  fun clear()
  fun setServerUrl(url: String)
  fun getLastServerUrl(): String?
  fun setAutoLogin(enabled: Boolean)

  /**
   * 检查自动登录是否已启用
   *
   * @return 如果自动登录已启用则为true，否则为false
   */
  fun isAutoLoginEnabled(): Boolean
  /**
   * 获取隐藏的设备ID列表
   *
   * @return 隐藏的设备ID集合，如果不存在则为null
   */
  fun getHiddenDeviceIds(): Set<String>?

  /**
   * 设置隐藏的设备ID列表
   *
   * @param ids 要隐藏的设备ID集合
   */
  fun setHiddenDeviceIds(ids: Set<String>)

  /**
   * Returns the stored account name, or null when none is stored.
   */
  fun getAccountName(): String?
  fun getLastSyncTime(): Long
  /**
   * Stores the token together with the auth data and account ID as a separate path from
   * saveCredentials.
   */
  fun saveToken(tokenInfo: TokenInfo, authData: String, accountId: String)
  fun getToken(): TokenInfo?
  fun setUsername(username: String)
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
