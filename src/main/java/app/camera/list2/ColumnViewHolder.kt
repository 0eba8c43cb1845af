/*
 * Holds the column cell's binding and caches the item view's context for string lookups.
 */
package app.camera.list2

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.StatusThumbnailBinding

internal class ColumnViewHolder(val binding: StatusThumbnailBinding)
  : RecyclerView.ViewHolder(binding.root) {
  internal val context: Context = itemView.context
}
