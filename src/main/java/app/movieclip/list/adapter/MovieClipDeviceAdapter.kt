/*
 * Shows one row per device, and each row holds its own nested MovieClipAdapter for that device's
 * clips. devices and clipsByDevice are parallel by position, where null means the clips have not
 * been requested yet. On the first bind of such a row the entry is marked empty and
 * indexer(position) is called, so the caller can load clips, store them in clipsByDevice and
 * rebind. The nested adapter's callbacks are wrapped so that imageMapper and configListener
 * receive the device row index followed by the clip index.
 */
package app.movieclip.list.adapter

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RecyclerListBinding2 as ItemMovieClipDeviceBinding
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.data.model.MovieClip
import com.pelvavio.safieviewer.data.model.MovieClipDevice
import com.pelvavio.safieviewer.screen.movie_clip.movie_clip_list.MovieClipListFragment

class MovieClipDeviceAdapter(
    private val context: Context,
    /**
     * index of device
     */
    private val indexer: (Int) -> Unit,
    /**
     * index of device -> index of pos
     */
    private val imageMapper: (String, Int, Int) -> Bitmap?,
    private val configListener: (MovieClip, MovieClipListFragment.MovieClipAction, Int, Int) -> Unit
) : RecyclerView.Adapter<MovieClipDeviceAdapter.DeviceViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    var devices: List<MovieClipDevice> = emptyList()
    /**
     * Starts empty and is only grown in onBindViewHolder; it is never shrunk when devices gets
     * shorter.
     */
    val clipsByDevice: MutableList<List<MovieClip>?> = MutableList(0) { null }

    override fun getItemCount() = devices.size

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        val item = this.devices[position]
        holder.binding.label = item.name

        // Pads with nulls so clipsByDevice[position] cannot go out of range. For example, 3
        // devices and 1 entry adds 2 nulls.
        var size = devices.size - clipsByDevice.size
        if (size > 0) for (i in 0 until size) clipsByDevice.add(null)

        val list = clipsByDevice[position]
        if (list != null) {
            holder.adapter.clips = list
            holder.adapter.notifyDataSetChanged()
        } else {
            // Storing emptyList before calling indexer means later binds of this row skip indexer
            // while loading is pending. The row shows an empty nested list until the caller stores
            // real clips and rebinds.
            clipsByDevice[position] = emptyList()
            holder.adapter.clips = emptyList()
            holder.adapter.notifyDataSetChanged()
            indexer(position)
            Log.d("DEBUG","indexer:$position")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val binding = DataBindingUtil.inflate<ItemMovieClipDeviceBinding>(
            inflater,
            R.layout.item_movie_clip_device,
            parent,
            false
        )
        // Each holder builds its own nested adapter, which reports through the holder's current
        // position.
        return DeviceViewHolder(binding, context, imageMapper, configListener)
    }

    class DeviceViewHolder(
        val binding: ItemMovieClipDeviceBinding,
        context: Context,
        /**
         * index of device -> index of pos
         */
        imageMapper: (String, Int, Int) -> Bitmap?,
        /**
         * !! index of pos
         */
        configListener: (MovieClip, MovieClipListFragment.MovieClipAction, Int, Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        val adapter: MovieClipAdapter
        init {
            // The wrappers read adapterPosition on each call, so a recycled holder reports the
            // device row it now shows. At NO_POSITION, imageMapper yields null, which makes the
            // nested row show the error colour, and clicks are dropped.
            adapter = MovieClipAdapter(
                context, imageMapper = { url, pos ->
                    Log.d("DEBUG","SUB:$adapterPosition,$pos")
                    if (adapterPosition == RecyclerView.NO_POSITION) null
                    else imageMapper(url, adapterPosition, pos)
                }
            ) { movieClip, config, pos ->
                if (adapterPosition != RecyclerView.NO_POSITION)
                    configListener(movieClip, config, adapterPosition, pos)
            }
            binding.listMovieClips.adapter = adapter
        }
    }
}
