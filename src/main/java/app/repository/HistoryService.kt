package app.repository

import com.pelvavio.safieviewer.data.model.AppendableList
import com.pelvavio.safieviewer.data.model.History
import com.pelvavio.safieviewer.domain.model.ServiceResponse

/**
 * 历史记录服务接口
 *
 * 提供获取历史记录的功能，支持分页查询
 *
 * @see History
 * @see AppendableList
 */
interface HistoryService {

  /**
   * 获取历史记录列表
   *
   * 分页获取历史记录
   *
   * @param size 请求的记录数量，用于分页控制
   */
  suspend fun fetchList(
    page: Int,
    size: Int
  ): ServiceResponse<AppendableList<History>>
}
