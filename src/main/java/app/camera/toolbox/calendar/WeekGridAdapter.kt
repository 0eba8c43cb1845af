/*
 * Shows a fixed seven-day strip ending today. The strip is computed once from the clock at
 * construction, so an adapter that lives past midnight keeps its old days. The init block derives
 * remainingDays and prevMonthStartDay for the positions that fall in the previous month. Binding
 * reads only enabledDaysMask and selectedPosition, and a click reports a date or null while
 * leaving the selection to the owner.
 */
package app.camera.toolbox.calendar

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.primeapp.cloudcamera.R
import java.util.Calendar

/**
 * The last seven days, today last. Position 0 starts at weekStartMillis. The first remainingDays
 * positions belong to the previous month, whose first shown day is prevMonthStartDay + 1; a
 * negative remainingDays means the week starts on day 1 - remainingDays of today's month. Bit i + 1 of
 * enabledDaysMask marks position i as recorded (CalendarDaysObserver shifts the days there). Tapping a day gives its midnight to onClick,
 * tapping the selected day again gives null.
 */
class WeekGridAdapter(
    private val context: Context,
    private val onClick: (Calendar?) -> Unit
) : RecyclerView.Adapter<WeekGridAdapter.DayViewHolder>() {

    class DayViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    val today: Calendar = Calendar.getInstance()
    /**
     * Today's midnight minus six days, so positions 0 to 6 run up to today.
     */
    private val weekStart: Calendar = (today.clone() as Calendar).apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        add(Calendar.DAY_OF_MONTH, -6)
    }
    val weekStartMillis = weekStart.timeInMillis
    val prevMonthStartDay: Int
    val remainingDays: Int
    var enabledDaysMask = 0
    var selectedPosition = -1

    private val cellSize = context.resources.getDimensionPixelSize(R.dimen.calendar_day_grid_size)

    init {
        // If today is day 3 and the previous month has 28 days, the strip starts on day 25 of that
        // month: remainingDays is 28 - 25 + 1 = 4 and prevMonthStartDay is 24. If today is day 10,
        // the strip starts on day 4 of this month and remainingDays is 1 - 4 = -3.
        val startDay = weekStart.get(Calendar.DAY_OF_MONTH)
        if (weekStart.get(Calendar.MONTH) == today.get(Calendar.MONTH)) {
            remainingDays = 1 - startDay
            // Shifts every bit of the previous month out when the week starts on day 1.
            prevMonthStartDay = 31
        } else {
            remainingDays = weekStart.getActualMaximum(Calendar.DAY_OF_MONTH) - startDay + 1
            prevMonthStartDay = startDay - 1
        }
    }

    /**
     * Sets a seven-column grid only when the caller has set no layout manager.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = GridLayoutManager(context, 7)
        }
    }

    override fun getItemCount() = 7

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DayViewHolder(TextView(context).apply {
            layoutParams = RecyclerView.LayoutParams(cellSize, cellSize)
            gravity = Gravity.CENTER
        })

    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        // Each bind clones the start and adds the position, so the month and year roll over.
        // Position 4, with a start on day 25 of a 28-day month, shows day 1.
        val day = (weekStart.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, position) }
        // Position i reads bit i + 1, so position 0 needs bit 1, as in a mask of 2.
        val enabled = (enabledDaysMask shr (position + 1)) and 1 != 0
        val textView = holder.textView
        textView.text = day.get(Calendar.DAY_OF_MONTH).toString()
        textView.isEnabled = enabled
        textView.alpha = if (enabled) 1f else 0.4f
        if (position == selectedPosition) {
            textView.setBackgroundResource(R.drawable.bg_btn_weekday)
        } else {
            textView.background = null
        }
        // The click passes the calendar bound here, set at midnight; clicking the selected
        // position passes null instead.
        textView.setOnClickListener(if (!enabled) null else View.OnClickListener {
            onClick(if (position == selectedPosition) null else day)
        })
    }
}
