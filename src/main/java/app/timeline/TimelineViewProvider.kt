/*
 * Returns, on each call, the layout's current first child cast to TimelineView.
 */
package app.timeline

import com.pelvavio.safieviewer.screen.camera.timeline.TimelineLayout
import com.pelvavio.safieviewer.screen.camera.timeline.TimelineView

internal class TimelineViewProvider(val layout: TimelineLayout) : Function0<TimelineView> {

    override fun invoke() = layout.getChildAt(0) as TimelineView
}
