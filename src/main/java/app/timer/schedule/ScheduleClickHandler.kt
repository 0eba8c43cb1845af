/*
 * Forwards an icon button click to the adapter's listener with the captured schedule id and
 * position.
 */
package app.timer.schedule

import android.view.View
import com.pelvavio.safieviewer.data.model.Schedule

class ScheduleClickHandler(
    val adapter: ScheduleAdapter,
    val schedule: Schedule,
    val position: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // A schedule without an id ignores the click.
        schedule.scheduleId?.let {
            adapter.listener.onScheduleClick(it, position)
        }
    }
}
