/*
 * Stores an observed clip list under its device index in the fragment's adapter and redraws it. If
 * a swipe refresh is in progress, the spinner is stopped and the gesture is re-enabled, so the
 * refresh ends once a list arrives.
 */
package app.movieclip.list

import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.data.model.MovieClip
import com.pelvavio.safieviewer.screen.movie_clip.movie_clip_list.MovieClipListFragment

class MovieClipListObserver(private val fragment: MovieClipListFragment) :
        Observer<Any?> {
        /**
         * Called when the data is changed.
         * @param o  The new data
         */
        override fun onChanged(o: Any?) {
            val data = o as Pair<List<MovieClip>, Int>
            val swipeRefreshLayout = fragment.mSwipeRefresh
            val adapter = fragment.deviceAdapter
            // The pair's second element is the device index, and any list already held for it is
            // replaced whole.
            adapter.clipsByDevice[data.second] = data.first
            adapter.notifyDataSetChanged()
            if (swipeRefreshLayout.isRefreshing) {
                swipeRefreshLayout.isRefreshing = false
                swipeRefreshLayout.isEnabled = true
            }
        }
    }
