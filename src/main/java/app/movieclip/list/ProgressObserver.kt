package app.movieclip.list

import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.screen.movie_clip.movie_clip_list.MovieClipListFragment

class ProgressObserver(private val fragment: MovieClipListFragment) : Observer<Any?> {
        /**
         * Called when the data is changed.
         * @param o  The new data
         */
        override fun onChanged(o: Any?) {
            // The value is not used; any progress change redraws the whole list.
            val data = o as Int
            val adapter = fragment.deviceAdapter
            adapter.notifyDataSetChanged()
        }
    }
