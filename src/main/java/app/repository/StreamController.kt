package app.repository

import okhttp3.Response
/**
 * 流控制器接口
 *
 * 按设备ID和时间戳请求设备的流媒体数据
 */
interface StreamController {
  /**
   * 获取指定时间点的设备快照
   *
   * @param deviceId 设备ID，用以标识目标设备
   * @return 原始响应数据
   */
  suspend fun fetchSnapshot(deviceId: String, timestamp: Long): Response?
  
  /**
   * 获取设备的最新快照
   *
   * @param deviceId 设备ID，用以标识目标设备
   * @return 原始响应数据
   */
  suspend fun fetchLatestSnapshot(deviceId: String, timestamp: Long): Response?
}
