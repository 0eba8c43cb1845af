/*
 * Callbacks for a list of camera thumbnails: a RecyclerView holder being attached, and a thumbnail
 * being selected.
 */
package app.camera.list

import androidx.recyclerview.widget.RecyclerView
import com.pelvavio.safieviewer.data.model.CameraThumbnailEntity

interface CameraThumbnailListener {

    fun onHolderAttached(holder: RecyclerView.ViewHolder)

    fun onThumbnailSelected(camera: CameraThumbnailEntity)

}
