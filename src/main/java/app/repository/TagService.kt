package app.repository

import com.pelvavio.safieviewer.data.model.AppendableList
import com.pelvavio.safieviewer.data.model.PostResponse
import com.pelvavio.safieviewer.data.model.TagData
import com.pelvavio.safieviewer.domain.model.ServiceResponse

/**
 * 标签服务接口
 *
 * 提供标签的管理功能，包括创建、更新、查询和分页处理，
 * 以及将标签与设备关联。
 *
 * @see TagData 标签数据模型
 * @see AppendableList 支持分页的列表结构
 * @see ServiceResponse 标准响应模型
 */
interface TagService {
  /**
   * 获取标签列表
   *
   * 以分页方式获取标签。
   */
  suspend fun fetchList(
    page: Int,
    size: Int
  ): ServiceResponse<AppendableList<TagData>>

  /**
   * 创建新标签
   *
   * 根据给定的名称和颜色创建一个新标签。
   *
   * @param name 标签名称
   */
  suspend fun createDeviceTag(
    deviceId: String,
    name: String,
    icon: String
  ): ServiceResponse<PostResponse>

  /**
   * 更新现有标签
   *
   * 修改已存在标签的名称和颜色。
   */
  suspend fun modifyDeviceTag(
    deviceId: String,
    deviceTagId: String,
    label: String
  ): ServiceResponse<PostResponse>

  suspend fun deleteDeviceTag(
    deviceId: String,
    deviceTagId: String
  ): ServiceResponse<PostResponse>
}
