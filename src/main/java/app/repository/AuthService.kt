package app.repository

import com.pelvavio.safieviewer.data.model.Login
import com.pelvavio.safieviewer.data.model.PostResponse
import com.pelvavio.safieviewer.data.model.TokenInfo
import com.pelvavio.safieviewer.domain.model.ServiceResponse

/**
 * 认证服务接口
 *
 * 提供用户认证相关功能
 */
interface AuthService {
  /**
   * 退出登录
   *
   * @param token 令牌
   */
  suspend fun logout(token: String): ServiceResponse<PostResponse>

  /**
   * 使用令牌获取新的令牌信息
   *
   * 通过刷新令牌获取新的访问令牌
   *
   * @param token 刷新令牌
   */
  suspend fun getTokenInfo(token: String): ServiceResponse<TokenInfo>

  /**
   * 使用刷新令牌重新登录
   *
   * @param token 刷新令牌
   */
  suspend fun refreshToken(token: String): ServiceResponse<Login>

  /**
   * 使用ID和密码进行登录
   *
   * 使用用户ID和密码的组合进行登录认证
   *
   * @param id 用户ID
   * @param pass 用户密码
   */
  suspend fun login(
    id: String,
    pass: String
  ): ServiceResponse<Login>
}
