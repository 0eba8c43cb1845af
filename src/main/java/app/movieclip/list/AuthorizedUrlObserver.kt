/*
 * Opens MovieClipActivity with the observed string as its data URI.
 */
package app.movieclip.list

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.screen.movie_clip.movie_clip.MovieClipActivity
import com.pelvavio.safieviewer.screen.movie_clip.movie_clip_list.MovieClipListFragment

class AuthorizedUrlObserver(private val fragment: MovieClipListFragment) :
        Observer<Any?> {
        /**
         * Called when the data is changed.
         * @param o  The new data
         */
        override fun onChanged(o: Any?) {
            // A null or non-String value throws at this cast.
            val data = o as String
            // When the fragment has no context, such as after it is detached, no activity is
            // started.
            val c = fragment.context
            c?.startActivity(
                Intent(c, MovieClipActivity::class.java)
                    .setData(Uri.parse(data)))
        }
    }
