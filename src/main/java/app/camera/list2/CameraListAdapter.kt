/*
 * Shows camera thumbnail entities in a RecyclerView as either a detailed vertical row or a compact
 * column cell, chosen by listStyle. Callers set entities and then call refreshEntities, which
 * submits a fresh list to ListAdapter so CameraItemDiffCallback can diff it. getItemViewType turns
 * listStyle into a view type, and onCreateViewHolder inflates the matching binding.
 * onBindViewHolder fills that binding from the device's status and bitmap, then attaches a touch
 * listener that reports taps and long presses to the CameraThumbnailListener.
 */
package app.camera.list2

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.data.model.CameraThumbnailEntity
import com.pelvavio.safieviewer.data.model.DeviceViewStatus
import com.pelvavio.safieviewer.data.model.ViewHolderFeed
import com.pelvavio.safieviewer.data.model.viewStatus
import com.pelvavio.safieviewer.domain.model.DeviceListStyle
import app.camera.list.CameraThumbnailListener
import app.ui.binding.StatusThumbnailBinding
import app.ui.binding.ThumbnailBinding
import app.status.StreamingStatus

internal class CameraListAdapter(
  private val listener: CameraThumbnailListener
) : ListAdapter<ViewHolderFeed, RecyclerView.ViewHolder>(CameraItemDiffCallback) {

  /**
   * Every position gets the same type: 0 in LIST style and 1 in any other style, and
   * onCreateViewHolder depends on exactly these two values.
   */
  override fun getItemViewType(position: Int): Int {
    return if (listStyle == DeviceListStyle.LIST) {
      0
    } else {
      1
    }
  }

  var listStyle = DeviceListStyle.LIST

  /**
   * This is the source for refreshEntities; changing it shows nothing until refreshEntities is
   * called.
   */
  var entities: List<CameraThumbnailEntity>? = null

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (holder is VerticalViewHolder) {
      // Items that are not thumbnail entities are left unbound.
      val data = getItem(position) as? CameraThumbnailEntity ?: return
      val device = data.device
      val status = device.viewStatus()

      holder.binding.time = device.setting.name
      holder.binding.date = holder.context.getString(R.string.camera_list_cell_model,
                                                     device.model.description)
      holder.binding.duration = holder.context.getString(R.string.camera_list_cell_serial,
                                                         device.serial)
      holder.binding.title = holder.context.getString(R.string.camera_list_cell_firmware,
                                                      device.firmware.version)

      // Every view state is set in both branches because holders are recycled; a reused row would
      // otherwise keep the previous device's image, text or spinner.
      if (status != DeviceViewStatus.CONNECTED) {
        holder.binding.thumbnailView.setImageBitmap(null)
        // The item is not connected.
        // show some states.
        holder.binding.statusText.visibility = View.VISIBLE
        holder.binding.statusText.text = holder.context.getText(
          when (status) {
            DeviceViewStatus.NO_CONTRACT -> StreamingStatus.NO_CONTRACT.textRes
            DeviceViewStatus.NO_PERMISSION -> StreamingStatus.NO_PERMISSION.textRes
            DeviceViewStatus.NO_STREAMING -> StreamingStatus.NO_STREAMING.textRes
            else -> StreamingStatus.NO_CONNECTION.textRes
          })
        holder.binding.imageProgress.visibility = View.INVISIBLE
      } else {
        holder.binding.statusText.visibility = View.INVISIBLE
        val bitmap = data.bitmap
        // A connected device that has no bitmap yet shows the progress indicator over a blank
        // image.
        if (bitmap != null) {
          holder.binding.thumbnailView.setImageBitmap(bitmap)
          holder.binding.imageProgress.visibility = View.INVISIBLE
        } else {
          holder.binding.thumbnailView.setImageBitmap(null)
          holder.binding.imageProgress.visibility = View.VISIBLE
        }
      }
      // The listener is replaced on each bind so taps report the entity now shown in this holder
      // rather than an earlier one.
      holder.binding.root.setOnTouchListener(
        VerticalTouchListener(holder, listener, data, holder.context))
    } else if (holder is ColumnViewHolder) {
      val data = getItem(position) as? CameraThumbnailEntity ?: return
      val device = data.device
      val status = device.viewStatus()
      holder.binding.name = device.setting.name
      // This uses the same status handling as the vertical row, without the detail text.
      if (status != DeviceViewStatus.CONNECTED) {
        holder.binding.thumbnailView.setImageBitmap(null)
        holder.binding.statusText.visibility = View.VISIBLE
        holder.binding.statusText.text = holder.context.getText(
          when (status) {
            DeviceViewStatus.NO_CONTRACT -> StreamingStatus.NO_CONTRACT.textRes
            DeviceViewStatus.NO_PERMISSION -> StreamingStatus.NO_PERMISSION.textRes
            DeviceViewStatus.NO_STREAMING -> StreamingStatus.NO_STREAMING.textRes
            else -> StreamingStatus.NO_CONNECTION.textRes
          })
        holder.binding.imageProgress.visibility = View.INVISIBLE
      } else {
        holder.binding.statusText.visibility = View.INVISIBLE
        val bitmap = data.bitmap
        if (bitmap != null) {
          holder.binding.thumbnailView.setImageBitmap(bitmap)
          holder.binding.imageProgress.visibility = View.INVISIBLE
        } else {
          holder.binding.thumbnailView.setImageBitmap(null)
          holder.binding.imageProgress.visibility = View.VISIBLE
        }
      }
      holder.binding.root.setOnTouchListener(
        ColumnTouchListener(holder, listener, data, holder.context))

    }
  }

  override fun onCreateViewHolder(
    parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // View types 0 and 1 match getItemViewType; any other value throws AssertionError.
    return when (viewType) {
      0 -> {
        val binding: ThumbnailBinding = DataBindingUtil.inflate(
          LayoutInflater.from(parent.context),
          R.layout.layout_camera_list_vertical, parent, false)
        VerticalViewHolder(binding)
      }
      1 -> {
        val binding: StatusThumbnailBinding = DataBindingUtil.inflate(
          LayoutInflater.from(parent.context),
          R.layout.layout_camera_list_column, parent, false)
        ColumnViewHolder(binding)
      }
      else -> throw AssertionError()
    }
  }

  internal fun refreshEntities() {
    // A new list is built each time because ListAdapter ignores a submitList call with the same
    // list instance; null entities submits an empty list, which clears the rows.
    val items = mutableListOf<ViewHolderFeed>().also { list ->
      this.entities?.forEach { list.add(it) }
    }
    submitList(items)
  }
}
