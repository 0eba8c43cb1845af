/*
 * Turns a media list payload into MediaPeriod objects, drops entries whose conversion returns
 * null, and sorts the rest by MediaPeriod's natural order.
 */
package app.data.repository.impl

import com.pelvavio.safieviewer.data.model.ListData
import com.pelvavio.safieviewer.data.model.MediaData
import com.pelvavio.safieviewer.domain.model.MediaPeriod
import com.pelvavio.safieviewer.domain.model.toMediaPeriod

/** [ListData.list]内の [MediaData] を変換できたものだけ並べ替えて返す */
internal object MediaPeriodListMapper : (ListData<MediaData>) -> List<MediaPeriod> {
    override fun invoke(mediaData: ListData<MediaData>): List<MediaPeriod> = ArrayList<MediaPeriod>().also {
        mediaData.list.forEach { media ->
            media.toMediaPeriod()?.let(it::add)
        }
        // A list of zero or one element is already in order, so the sort is skipped.
        if (it.size > 1) it.sort()
    }
}
