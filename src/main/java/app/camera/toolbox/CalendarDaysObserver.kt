/*
 * Turns an observed map of day bit masks into the adapter's enabledDaysMask, then enables the
 * calendar button. The map is keyed by (year, 1-based month). If a portrait calendar index is
 * pending, it also opens the camera calendar with the same map, once.
 */
package app.camera.toolbox

import androidx.lifecycle.Observer
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.screen.camera.toolbox.CameraCalendarFragment
import com.pelvavio.safieviewer.screen.camera.toolbox.CameraControllerFragment
import java.util.Calendar

class CalendarDaysObserver(
    private val fragment: CameraControllerFragment
) : Observer<HashMap<Pair<Int, Int>, Int>?> {

    override fun onChanged(days: HashMap<Pair<Int, Int>, Int>?) {
        // The map must be non-null here; a null value throws.
        val days = days!!
        with (fragment.adapter) {
            var y = today[Calendar.YEAR]
            var m = today[Calendar.MONTH] + 1
            val currMonthDays = days[Pair(y, m)] ?: 0
            // Combine the day bit masks of this and the previous month so they line up with the grid
            enabledDaysMask = if (remainingDays < 0) {
                // Here the grid starts inside the current month, so the first -remainingDays days
                // are shifted off.
                currMonthDays ushr -remainingDays
            } else {
                --m
                // January steps back to December of the previous year; for example, (2024, 1)
                // becomes (2023, 12).
                if (m == 0) {
                    --y
                    m = 12
                }
                val lastMonthDays = days[Pair(y, m)] ?: 0
                // Infix operators apply left to right here: the previous month's mask is shifted
                // right by prevMonthStartDay, then ORed with the current month's mask shifted left
                // by remainingDays.
                lastMonthDays ushr prevMonthStartDay or (currMonthDays shl remainingDays)
            }
            notifyDataSetChanged()
        }
        fragment.binding.btnCalendar?.isEnabled = true
        (fragment.portraitCalendarIndex).takeIf { it != -1 }?. also {
            with (CameraCalendarFragment) {
                show(
                    fragment, 181, R.id.calendarContainer, days, it
                )
            }
            // Resetting the index to -1 stops later updates from opening the calendar again.
            fragment.portraitCalendarIndex = -1
        }
    }

}
