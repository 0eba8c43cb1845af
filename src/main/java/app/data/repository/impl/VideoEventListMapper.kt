/*
 * Converts each EventData in a list payload to a VideoEvent one for one, keeping the order. Unlike
 * the media mapper, it neither filters nor sorts.
 */
package app.data.repository.impl

import com.pelvavio.safieviewer.data.model.EventData
import com.pelvavio.safieviewer.data.model.ListData
import com.pelvavio.safieviewer.domain.model.VideoEvent

/** [ListData.list]内の [EventData] を変換する */
internal object VideoEventListMapper : (ListData<EventData>) -> List<VideoEvent> {
    /**
     * An empty list yields an empty result.
     */
    override fun invoke(eventData: ListData<EventData>): List<VideoEvent> =
        eventData.list.map(VideoEvent::of)
}
