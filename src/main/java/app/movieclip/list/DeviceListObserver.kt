/*
 * Pushes each new device list into the fragment's device adapter and redraws it.
 */
package app.movieclip.list

import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.data.model.MovieClipDevice
import com.pelvavio.safieviewer.screen.movie_clip.movie_clip_list.MovieClipListFragment

class DeviceListObserver(private val fragment: MovieClipListFragment) : Observer<Any?> {
        /**
         * Called when the data is changed.
         * @param o  The new data
         */
        override fun onChanged(o: Any?) {
            // A null list leaves the adapter's devices unchanged; a value that is not a List
            // throws.
            val data = o as List<MovieClipDevice>?
            if(data != null) {
                val adapter = fragment.deviceAdapter
                adapter.devices = data
                adapter.notifyDataSetChanged()
            }
        }
    }
