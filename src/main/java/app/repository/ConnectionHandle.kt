package app.repository

/**
 * 连接句柄接口
 *
 * 提供访问连接标识符的功能
 */
interface ConnectionHandle {
  /**
   * 获取连接 ID
   *
   * 获取当前连接的唯一标识符
   *
   * @return 连接ID字符串
   */
  val connectionId: String?

  /**
   * 断开连接
   */
  fun close()
}
