/*
 * Turns gestures on a vertical row into listener calls: a single tap selects the row's camera
 * entity and a long press hands over the VerticalViewHolder itself.
 */
package app.camera.list2

import android.content.Context
import app.camera.list.CameraThumbnailListener
import app.ui.input.TapGestureListener
import com.pelvavio.safieviewer.data.model.CameraThumbnailEntity

internal class VerticalTouchListener(val holder: VerticalViewHolder,
                                     val listener: CameraThumbnailListener,
                                     val entity: CameraThumbnailEntity,
                                     context: Context)
  : TapGestureListener(context) {
  override fun handleSingleTap() = listener.onThumbnailSelected(entity)

  override fun handleLongPress() = listener.onHolderAttached(holder)
}
