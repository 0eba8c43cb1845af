/*
 * Decides for ListAdapter diffing whether two rows are the same item, by plain equality, and
 * whether a row must be rebound.
 */
package app.camera.list2

import androidx.recyclerview.widget.DiffUtil
import com.pelvavio.safieviewer.data.model.CameraThumbnailEntity
import com.pelvavio.safieviewer.data.model.ViewHolderFeed

internal object CameraItemDiffCallback : DiffUtil.ItemCallback<ViewHolderFeed>() {
  override fun areItemsTheSame(oldItem: ViewHolderFeed, newItem: ViewHolderFeed): Boolean {
    return oldItem == newItem
  }

  override fun areContentsTheSame(oldItem: ViewHolderFeed, newItem: ViewHolderFeed): Boolean {
    if (oldItem is CameraThumbnailEntity && newItem is CameraThumbnailEntity) {
      // Two thumbnail entities with equal device IDs count as unchanged, whatever else differs.
      return oldItem.device.deviceId == newItem.device.deviceId
    }
    return oldItem == newItem
  }
}
