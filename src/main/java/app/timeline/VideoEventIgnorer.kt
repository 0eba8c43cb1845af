/*
 * Accepts any video event and does nothing with it.
 */
package app.timeline

import com.pelvavio.safieviewer.domain.model.VideoEvent

object VideoEventIgnorer : Function1<VideoEvent, Unit> {

    override fun invoke(videoEvent: VideoEvent) = Unit
}
