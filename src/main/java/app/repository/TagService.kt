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
   *
   * @param offset 起始位置索引
   * @param limit 返回结果的最大数量
   */
  suspend fun getTags(
    offset: Int,
    limit: Int,
  ): ServiceResponse<AppendableList<TagData>>

  /**
   * 创建新标签
   *
   * 根据给定的名称和颜色创建一个新标签。
   *
   * @param name 标签名称
   * @param color 标签颜色代码
   */
  suspend fun createTag(
    name: String,
    color: String,
  ): ServiceResponse<PostResponse>

  /**
   * 更新现有标签
   *
   * 修改已存在标签的名称和颜色。
   *
   * @param tagId 要更新的标签ID
   * @param name 新的标签名称
   * @param color 新的标签颜色代码
   */
  suspend fun updateTag(
    tagId: String,
    name: String,
    color: String,
  ): ServiceResponse<PostResponse>

  /**
   * 为设备添加标签
   *
   * 将已创建的标签附加到特定设备上。
   *
   * @param tagId 要添加的标签ID
   * @param deviceId 目标设备ID
   * @param mediaId 媒体记录ID
   */
  suspend fun addTagToDevice(
    tagId: String,
    deviceId: String,
    mediaId: String,
  ): ServiceResponse<PostResponse>
}
