/*
 * Marks the adapter's grid cell for the day held in each observed millisecond value, and clears
 * the mark when that day falls outside the displayed month.
 */
package app.camera.toolbox

import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.screen.camera.toolbox.MonthlyCalendarFragment
import java.util.Calendar

class CalendarDateObserver(
    val fragment: MonthlyCalendarFragment
) : Observer<Long> {

    override fun onChanged(it: Long) {
        with (fragment.adapter) {
            val t = today
            t.timeInMillis = it
            // The cell index is firstCellIndex plus the day of month. For example, firstCellIndex
            // 3 and the 15th give cell 18. Any other month or year gives -1.
            val selected = if (t.get(Calendar.MONTH) == month && t.get(Calendar.YEAR) == year) {
                firstCellIndex + t.get(Calendar.DAY_OF_MONTH)
            } else -1
            // The adapter is redrawn only when the selected cell actually changes.
            if (selectedCell != selected) {
                selectedCell = selected
                notifyDataSetChanged()
            }
        }
    }

}
