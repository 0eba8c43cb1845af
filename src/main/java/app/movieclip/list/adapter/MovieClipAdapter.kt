/*
 * Shows a list of MovieClip rows. Each bind fetches a thumbnail through imageMapper, using the
 * clip's thumbnail URL and the row position, and fills the binding's summary, count, duration
 * label and a from/to detail string. It also shows or hides three action buttons based on
 * hasPermission results for the clip's permissions. Clicks on the icon and the buttons go through
 * one listener per holder, which passes the clip, the tagged action and the current position to
 * confListener. Assigning clips does not notify the adapter, so callers must do that themselves.
 */
package app.movieclip.list.adapter

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.hasPermission
import app.ui.binding.CameraDetailBinding as ItemMovieClipBinding
import app.main.core.util.DurationFormatter
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.data.model.MovieClip
import com.pelvavio.safieviewer.screen.movie_clip.movie_clip_list.MovieClipListFragment

class MovieClipAdapter(
    private val context: Context,
    /**
     * index of pos
     */
    private val imageMapper: (String, Int) -> Bitmap?,
    private val confListener: (MovieClip, MovieClipListFragment.MovieClipAction, Int) -> Unit
) : RecyclerView.Adapter<MovieClipAdapter.ClipViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Replacing this list triggers no refresh; getItemCount, binding and the click listener all
     * index into whichever list is current.
     */
    var clips: List<MovieClip> = emptyList()

    @ColorInt
    private val errorColor = ContextCompat.getColor(context, R.color.bg_error)

    override fun getItemCount() = clips.size

    override fun onBindViewHolder(holder: ClipViewHolder, position: Int) {
        val item = this.clips[position]

        val bitmap = imageMapper(item.url.thumbnail, position)
        // The null branch clears the image and sets a background colour, so a recycled
        // holder does not keep the previous row's bitmap on top of the error colour.
        if (bitmap != null) {
            holder.binding.iconView.setImageBitmap(bitmap)
        } else {
            holder.binding.iconView.setImageDrawable(null)
            holder.binding.iconView.setBackgroundColor(errorColor)
        }

        holder.binding.summary = item.name

        // A missing option or timeDiv falls back to 1, and the same value feeds both the count
        // binding and the drawable level of the type badge background, so a timeDiv of 4 selects
        // level 4.
        val count = item.option?.timeDiv ?: 1
        holder.binding.count = count
        holder.binding.movieClipType.background.level = count

        // duration
        holder.binding.label =
            StringBuilder().apply { DurationFormatter.appendDuration(this, context, item.duration) }.toString()

        // detail
        val startYear = item.clipFrom.substring(range = 0..3)
        // clipFrom and clipTo are cut at fixed offsets matching a yyyy-MM-ddTHH:mm layout (year
        // 0..3, month 5..6, day 8..9, hour 11..12, minute 14..15), and substring throws if either
        // string is shorter than 16 characters. The end part leaves out the year.
        val startMonth = item.clipFrom.substring(range = 5..6)
        val startDay = item.clipFrom.substring(range = 8..9)
        val startHour = item.clipFrom.substring(range = 11..12)
        val startMinute = item.clipFrom.substring(range = 14..15)
        val endMonth = item.clipTo.substring(range = 5..6)
        val endDay = item.clipTo.substring(range = 8..9)
        val endHour = item.clipTo.substring(range = 11..12)
        val endMinute = item.clipTo.substring(range = 14..15)
        holder.binding.detail =
            "${startYear}.${startMonth}.${startDay} ${startHour}:${startMinute}~${endMonth}.${endDay} ${endHour}:${endMinute}"

        // INVISIBLE rather than GONE, so a hidden button still keeps its space in the row layout.
        holder.binding.movieClipInfo.visibility = if (hasPermission(item.permissions, "create_clips")) View.VISIBLE else View.INVISIBLE
        holder.binding.movieClipDelete.visibility = if (hasPermission(item.permissions, "delete_clips")) View.VISIBLE else View.INVISIBLE
        holder.binding.movieClipDownload.visibility = if (hasPermission(item.permissions, "download")) View.VISIBLE else View.INVISIBLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClipViewHolder {
        val binding = DataBindingUtil.inflate<ItemMovieClipBinding>(
            inflater,
            R.layout.item_movie_clip,
            parent,
            false
        )
        val holder = ClipViewHolder(binding)

        // One listener serves four views; views without a MovieClipAction tag are ignored. The
        // position is read when the click happens, not when the row was bound, so it follows later
        // moves. NO_POSITION, for example while a row is being removed, drops the click.
        val onClick = View.OnClickListener { view ->
            val action = view.tag as? MovieClipListFragment.MovieClipAction ?: return@OnClickListener
            val position = holder.adapterPosition
            Log.d("DEBUG", "adapter$position")
            if (position != RecyclerView.NO_POSITION) confListener(this.clips[position], action, position)
        }
        binding.iconView.setOnClickListener(onClick)

        binding.movieClipInfo.setOnClickListener(onClick)
        binding.movieClipDownload.setOnClickListener(onClick)
        binding.movieClipDelete.setOnClickListener(onClick)

        return holder
    }

    /**
     * The holder exposes the binding so onBindViewHolder can set its variables and views directly.
     */
    class ClipViewHolder(val binding: ItemMovieClipBinding) : RecyclerView.ViewHolder(binding.root)

    companion object
}
