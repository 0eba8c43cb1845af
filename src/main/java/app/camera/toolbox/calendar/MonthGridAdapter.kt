/*
 * Binds one TextView per grid cell for a month. The calendar given at construction fixes the year,
 * the month, the day count and the blank cells before day 1. Owners set enabledDaysMask and
 * selectedCell, then rebind. A click only reports a date or null through onSelect and changes no
 * state here.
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
 * The days of one month in a grid of seven columns, Sunday first. Cell index firstCellIndex + d
 * holds day d. Bit d of enabledDaysMask marks day d (as FetchRecordStateUseCase sets them) as recorded; only those can be selected.
 * Tapping a day gives its midnight to onSelect, tapping the selected day again gives null.
 */
class MonthGridAdapter(
    private val context: Context,
    calendar: Calendar,
    width: Int,
    height: Int,
    private val onSelect: (Calendar?) -> Unit
) : RecyclerView.Adapter<MonthGridAdapter.DayViewHolder>() {

    class DayViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    val year = calendar.get(Calendar.YEAR)
    val month = calendar.get(Calendar.MONTH)
    val daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    /**
     * The cell before day 1: the first day sits in the column of its weekday.
     */
    val firstCellIndex = (calendar.clone() as Calendar).run {
        set(Calendar.DAY_OF_MONTH, 1)
        get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY - 1
    }
    /**
     * Scratch calendar, reused by the observers of the selected date.
     */
    val today: Calendar = Calendar.getInstance()
    /**
     * If bit d is set, day d can be selected; bit 0 is never read.
     */
    var enabledDaysMask = 0
    /**
     * The position of the selected cell, not its day; -1 selects none.
     */
    var selectedCell = -1

    private val cellSize = context.resources.getDimensionPixelSize(R.dimen.calendar_day_grid_size)
    /**
     * Spacing on each side of a cell, so seven cells fill the width.
     */
    val gridMargin = maxOf(0, (minOf(width / 7, height / 6) - cellSize) / 2)

    /**
     * Sets a seven-column grid only when the RecyclerView has no layout manager, so one set by the
     * caller is kept.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = GridLayoutManager(context, 7)
        }
    }

    /**
     * For example, a 30-day month starting on a Wednesday has firstCellIndex 2, so it has 33
     * cells: three blanks, then days 1 to 30.
     */
    override fun getItemCount() = firstCellIndex + 1 + daysInMonth

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DayViewHolder(TextView(context).apply {
            layoutParams = RecyclerView.LayoutParams(cellSize, cellSize)
            gravity = Gravity.CENTER
        })

    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        // With firstCellIndex 2, position 3 is day 1 and positions below it are blank.
        val day = position - firstCellIndex
        val textView = holder.textView
        // Blank cells reset their text, state, background and listener because their holders may
        // be recycled from day cells.
        if (day < 1) {
            textView.text = ""
            textView.isEnabled = false
            textView.background = null
            textView.setOnClickListener(null)
            return
        }
        // Day 5 is enabled when bit 5 of the mask is set, as in a mask of 0x20.
        val enabled = (enabledDaysMask shr day) and 1 != 0
        textView.text = day.toString()
        textView.isEnabled = enabled
        textView.alpha = if (enabled) 1f else 0.4f
        if (position == selectedCell) {
            textView.setBackgroundResource(R.drawable.bg_btn_weekday)
        } else {
            textView.background = null
        }
        // Disabled days get no listener, so taps on them do nothing. The listener keeps the
        // position bound here.
        textView.setOnClickListener(if (!enabled) null else View.OnClickListener {
            if (position == selectedCell) {
                onSelect(null)
            } else {
                onSelect(Calendar.getInstance().apply {
                    // clear() unsets the time fields, so the calendar is midnight of that day in
                    // the default time zone.
                    clear()
                    set(year, month, day)
                })
            }
        })
    }
}
