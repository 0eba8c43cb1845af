/*
 * RecyclerView adapter that lists video events as thumbnail rows, or a single placeholder row
 * while the list is empty. The caller assigns events and eventInfos. Binding a row formats its
 * epoch by the device language, colours the type label from the matching DeviceEvent info, and
 * shows either the mapped thumbnail or a progress spinner. Binding near the end of the list asks
 * onMoreEvent for more rows, and construction makes an initial request with 0. Taps go through
 * ItemClickListener to onTapEvent.
 */
package app.camera.event.list

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.EventThumbnailBinding
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.data.model.DeviceEvent
import com.pelvavio.safieviewer.domain.model.VideoEvent
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.max

class EventListAdapter(
    context: Context,
    private val onMoreEvent: (requestCount: Int) -> Unit,
    private val onTapEvent: (VideoEvent) -> Unit,
    private val imageMapper: (event: VideoEvent) -> Bitmap?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class EventViewHolder(
        val binding: EventThumbnailBinding
    ) : RecyclerView.ViewHolder(binding.root)

    class EmptyViewHolder(v: View) : RecyclerView.ViewHolder(v)

    class ItemClickListener(
        private val viewHolder: EventViewHolder,
        binding: EventThumbnailBinding,
        private val adapter: EventListAdapter
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // The position is read when the click happens rather than when the row was bound, so
            // the current event is used even if rows have moved. NO_POSITION, as for a row being
            // removed, is ignored.
            viewHolder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { adapter.onTapEvent(adapter.events[it]) }
        }
    }

    private val inflater = LayoutInflater.from(context)
    private val resources = context.resources
    var events: List<VideoEvent> = emptyList()
    var eventInfos: List<DeviceEvent.Event> = emptyList()

    override fun getItemCount(): Int {
        // Always show at least one row so the empty placeholder can be displayed
        return max(1, events.size)
    }

    /**
     * The type depends only on whether the list is empty, never on the position. With no events
     * there is one row of the empty type. With any events, every row is an event row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (events.isEmpty()) {
            VIEW_TYPE_EMPTY
        } else {
            VIEW_TYPE_EVENT
        }
    }

    @SuppressLint("SimpleDateFormat")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The placeholder has nothing to bind. Returning here also keeps position 0 from indexing
        // an empty list.
        if (holder !is EventViewHolder) {
            return
        }
        val event = events[position]

        val dateFormat = with (Locale.getDefault().language) {
            if (this == "ja") {
                SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss")
            } else {
                SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
            }
        }
        holder.binding.title = dateFormat.format(Date(event.epoch))

        val eventInfo = DeviceEvent.getEventInfo(eventInfos, event.type)
        if (eventInfo != null) {
            holder.binding.typeText.run {
                text = eventInfo.name
                setTextColor(Color.parseColor(eventInfo.property.color))
            }
        }

        val image = imageMapper(event)
        // A null bitmap means the thumbnail is not ready. The image is cleared so a recycled row
        // does not keep showing another event's picture.
        if (image == null) {
            holder.binding.progressThumbnail.visibility = View.VISIBLE
            holder.binding.thumbnailImage.setImageDrawable(null)
        } else {
            holder.binding.progressThumbnail.visibility = View.GONE
            holder.binding.thumbnailImage.setImageDrawable(BitmapDrawable(resources, image))
        }

        // Request more events when nearing the end of the loaded list
        Log.d(TAG, "request: ${position + 20}, size: ${events.size}")
        // For example, with 50 events loaded, binding position 35 requests 55, but position 25
        // (needing 45) requests nothing. Every bind that meets the condition calls onMoreEvent
        // again, so the same count can be requested repeatedly.
        if (events.size < position + 20) {
            onMoreEvent(position + 20)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_EMPTY -> EmptyViewHolder(inflater.inflate(R.layout.item_event_empty, parent, false))
            else -> EventViewHolder(
                EventThumbnailBinding.inflate(
                    inflater,
                    parent, false
                )
            ).also { holder ->
                holder.binding.root.setOnClickListener(ItemClickListener(holder, holder.binding, this))
            }
        }
    }

    init {
        // Kotlin runs initializers in declaration order, so the fields above exist before this
        // first request goes out.
        onMoreEvent(0)
    }

    companion object {
        private const val VIEW_TYPE_EVENT = 1
        private const val VIEW_TYPE_EMPTY = 0
        private const val TAG = "CameraEvent"
    }
}
