/*
 * Holds the vertical row's binding and caches the item view's context for string lookups.
 */
package app.camera.list2

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ThumbnailBinding

class VerticalViewHolder(val binding: ThumbnailBinding)
  : RecyclerView.ViewHolder(binding.root) {
  internal val context: Context = itemView.context
}
