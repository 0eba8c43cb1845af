package app.repository

/**
 * 流控制器接口
 *
 * 按设备ID和时间戳请求设备的流媒体数据
 */
interface StreamController {
  /**
   * 获取流媒体URL
   *
   * 请求特定设备上特定时间点开始的流媒体数据
   *
   * @param deviceId 设备ID，用以标识目标设备
   * @param timestamp 起始时间戳，用于指定从哪个时间点开始播放
   * @return 原始响应数据
   */
  suspend fun getStreamUrl(deviceId: String, timestamp: Long): s.i0?
  
  /**
   * 启动媒体流
   *
   * 开始指定设备从特定时间点的流媒体播放
   *
   * @param deviceId 设备ID，用以标识目标设备
   * @param timestamp 起始时间戳，用于指定从哪个时间点开始播放
   * @return 原始响应数据
   */
  suspend fun startStream(deviceId: String, timestamp: Long): s.i0?
}
