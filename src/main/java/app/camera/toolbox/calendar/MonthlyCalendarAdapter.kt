/*
 * Builds each page's arguments on demand: the year, the 0-based month, the cell size and that
 * month's recorded-day mask.
 */
package app.camera.toolbox.calendar

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.pelvavio.safieviewer.screen.camera.toolbox.MonthlyCalendarFragment
import java.util.Calendar

/**
 * One MonthlyCalendarFragment page per month: position 0 is the current month, higher positions
 * go back in time. recordedDays maps (year, month 1-12) to the bit mask of recorded days. The
 * pages are children of fragment and share its view model.
 */
class MonthlyCalendarAdapter(
    fragment: Fragment,
    private val recordedDays: Map<Pair<Int, Int>, Int>
) : FragmentStateAdapter(fragment) {

    /**
     * Zero until the owner sets it, so the pager has no pages before then.
     */
    var monthCount = 0
    /**
     * Read only when a page is created, so the cell size must be set before the pager builds
     * pages.
     */
    var cellWidth = 0
    var cellHeight = 0

    fun getCalendarForMonth(position: Int): Calendar = Calendar.getInstance().apply {
        set(Calendar.DAY_OF_MONTH, 1)
        // Day 1 is set before stepping back. From any day in March, position 2 gives January 1,
        // and position 3 rolls back to December 1 of the year before.
        add(Calendar.MONTH, -position)
    }

    override fun getItemCount() = monthCount

    override fun createFragment(position: Int): Fragment {
        val calendar = getCalendarForMonth(position)
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        return MonthlyCalendarFragment().apply {
            arguments = Bundle().apply {
                putInt("year", year)
                putInt("month", month)
                putInt("width", cellWidth)
                putInt("height", cellHeight)
                // The map key uses months 1 to 12, hence month + 1 from the 0-based Calendar
                // month. A month missing from the map gets 0, meaning no recorded days.
                putInt("recorded_days", recordedDays[Pair(year, month + 1)] ?: 0)
            }
        }
    }
}
