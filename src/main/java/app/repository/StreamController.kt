package app.repository

import okhttp3.Response
/**
 * 流控制器接口
 *
 * 按设备ID和时间戳请求设备的流媒体数据
 */
interface StreamController {
  suspend fun fetchSnapshot(deviceId: String, timestamp: Long): Response?
  
  suspend fun fetchLatestSnapshot(deviceId: String, timestamp: Long): Response?
}
