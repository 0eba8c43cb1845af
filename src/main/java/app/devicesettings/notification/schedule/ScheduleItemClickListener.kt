/*
 * Handles a click on a schedule row's delete button by passing that schedule's id and its row
 * position to the adapter's ScheduleClickListener.
 */
package app.devicesettings.notification.schedule

import android.view.View
import com.pelvavio.safieviewer.data.model.NotificationSchedule

class ScheduleItemClickListener(
    val adapter: NotificationScheduleAdapter,
    val schedule: NotificationSchedule,
    val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // A null scheduleId makes the click do nothing; otherwise the id from toInt() and the
        // position from bind time are passed on.
        schedule.scheduleId?.toInt()?.let {
            adapter.listener.onScheduleClick(it, position)
        }
    }
}
