/*
 * Applies a finished rename or delete to the fragment's per-device clip lists, then shows a
 * completion dialog. The Triple holds the renamed clip (or null for a deletion), the device index,
 * and the clip's index within that device. Each case builds a new list, stores it under the device
 * index and redraws the adapter. If no list is held for that device, only the dialog is shown.
 */
package app.movieclip.list

import androidx.lifecycle.Observer
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.data.model.MovieClip
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment
import com.pelvavio.safieviewer.screen.movie_clip.movie_clip_list.MovieClipListFragment

class MovieClipEditObserver(private val fragment: MovieClipListFragment) :
        Observer<Any?> {
        /**
         * Called when the data is changed.
         * @param o  The new data
         */
        override fun onChanged(o: Any?) {
            val data = o as Triple<MovieClip?, Int, Int>
            val adapter = fragment.deviceAdapter
            if(data.first != null) {
                val clipList = adapter.clipsByDevice[data.second]
                if (clipList != null) {
                    // 名前を変更したクリップだけを差し替えたリストを作る
                    val newList = ArrayList<MovieClip>(clipList.size)
                    for(i in clipList.indices){
                        // For example, with third = 2, only position 2 takes the renamed clip; all
                        // others are copied unchanged.
                        newList.add(if(i == data.third) data.first!! else clipList[i])
                    }
                    adapter.clipsByDevice[data.second] = newList;
                    adapter.notifyDataSetChanged()
                }
                // ダイアログ表示
                OkCancelPreferenceDialogFragment.showOk(fragment,
                    299, null, fragment.getString(R.string.movieclip_complete_to_alter_name), false
                )
            } else {
                val clipList = adapter.clipsByDevice[data.second]
                if (clipList != null) {
                    // 削除したクリップを除いたリストを作る
                    val newList = ArrayList<MovieClip>(clipList.size - 1)
                    for(i in 0 until clipList.size - 1){
                        // Indices at or past the removed one read one ahead: with 4 clips and
                        // third = 1, positions 0, 2 and 3 are copied.
                        newList.add(clipList[if(i < data.third) i else i + 1])
                    }
                    adapter.clipsByDevice[data.second] = newList;
                    adapter.notifyDataSetChanged()
                }
                // ダイアログ表示
                OkCancelPreferenceDialogFragment.showOk(fragment,
                    299, null, fragment.getString(R.string.movieclip_complete_to_delete), false
                )
            }
        }
    }
