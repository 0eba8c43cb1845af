/*
 * Draws a one-week on/off chart: a bold header line, a row of seven equal day cells from Monday to
 * Sunday, and short weekday labels below them. setTimeSchedule stores a Schedule list and
 * invalidates the view, and onDraw rebuilds all geometry from the current width and dimension
 * resources on every pass. With no schedules every cell is drawn green. Otherwise the cells are
 * grey, and each schedule paints a green bar on each day named in its recursion, placed by scaling
 * minutes of the day over 1440 to the cell width. One Paint is shared by every step, so each step
 * sets its color first.
 */
package com.pelvavio.safieviewer.screen.camera.device_settings.timer_settings

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.data.model.Schedule
import kotlin.properties.Delegates

class TimerSettingCellView(context: Context, attrs: AttributeSet) : View(context, attrs){

    /**
     * Cached from getContext() in init; onDraw reads resources and strings through it.
     */
    private val context: Context
    private val paint = Paint()
    /**
     * Empty until setTimeSchedule is called; the empty case draws all-green cells.
     */
    private var schedules: List<Schedule> = listOf()
    /**
     * Pixel bounds of the header text, measured once in init; its height sets where the cells
     * start.
     */
    private val textBounds = Rect()
    /**
     * Delegates.notNull throws if this is read before the first onDraw assigns it.
     */
    private var cellWidth by Delegates.notNull<Int>()
    /**
     * Both rects start at the first column and are moved right by offset() while the base cells
     * are drawn, so onDraw rebuilds them before each use.
     */
    private lateinit var cellRect: Rect
    private lateinit var cellRectInit: Rect
    /**
     * Per-day bar rects, replaced for every schedule that covers that day; only the last one drawn
     * is kept.
     */
    private var mondayRect = Rect()
    private var tuesdayRect = Rect()
    private var wednesdayRect = Rect()
    private var thursdayRect = Rect()
    private var fridayRect = Rect()
    private var saturdayRect = Rect()
    private var sundayRect = Rect()
    /**
     * Baseline of the weekday labels, recomputed in onDraw.
     */
    private var labelY = 0

    /**
     * Replaces the whole list rather than merging into it; invalidate() schedules onDraw to
     * repaint with the new list.
     */
    internal fun setTimeSchedule(scheduleList: List<Schedule>) {
        schedules = scheduleList
        invalidate()
    }

    private companion object {
        /**
         * Order matters: index i labels column i, and column 0 is the one the monday bars are
         * drawn into.
         */
        val weekdayLabels = arrayOf(
            R.string.common_short_monday,
            R.string.common_short_tuesday,
            R.string.common_short_wednesday,
            R.string.common_short_thursday,
            R.string.common_short_friday,
            R.string.common_short_saturday,
            R.string.common_short_sunday
        )
    }

    init{
        this.context = getContext()
        // Text size and bold face must be set before getTextBounds, because the measured bounds
        // depend on both.
        paint.apply {
            textSize = getContext().resources.getDimension(R.dimen.timer_setting_font_size)
            typeface = Typeface.DEFAULT_BOLD
        }
        paint.getTextBounds(
            this.context.getString(R.string.timer_setting_working_time),
            0,
            this.context.getString(R.string.timer_setting_working_time).length,
            textBounds
        )
    }

    /**
     * Rects are allocated on each draw, and this silences the lint warning for that.
     */
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        canvas?.run {
            // Seven columns share the width, with a gap after each. For example, width 700 and
            // cell offset 10 give cellWidth 90 and a column step of 100.
            cellWidth = (width / 7) - context.resources.getDimension(R.dimen.timer_setting_cell_offset).toInt()
            // Top is the header height plus the offset height, and bottom is that plus the cell
            // height; for example, header 20, offset height 8 and cell height 40 give top 28 and
            // bottom 68.
            cellRectInit = Rect(
                0  ,
                textBounds.height() + context.resources.getDimension(R.dimen.timer_setting_cell_offset_height).toInt(),
                cellWidth,
                textBounds.height() + context.resources.getDimension(R.dimen.timer_setting_cell_offset_height).toInt() +
                        (context.resources.getDimension(R.dimen.timer_setting_cell_height)).toInt()
                )
            cellRect = Rect(
                0  ,
                textBounds.height() + context.resources.getDimension(R.dimen.timer_setting_cell_offset_height).toInt(),
                cellWidth,
                textBounds.height() + context.resources.getDimension(R.dimen.timer_setting_cell_offset_height).toInt() +
                        (context.resources.getDimension(R.dimen.timer_setting_cell_height)).toInt()
            )

            // Sits three more offset heights below the cell bottom; with the numbers above, 20 +
            // 32 + 40 = 92.
            labelY = textBounds.height() + context.resources.getDimension(R.dimen.timer_setting_cell_offset_height).toInt() * 4 + (context.resources.getDimension(
                R.dimen.timer_setting_cell_height)).toInt()

            // Drawn with whatever color the paint holds; Paint starts black and onDraw ends on
            // black, so the header is black on every pass.
            drawText(context.getString(R.string.timer_setting_working_time),0f, textBounds.height().toFloat(), paint)

            // Only one of the two base rects is used per pass.
            if(schedules.isEmpty()) {

                paint.color = ContextCompat.getColor(context, R.color.pelvavio_light_green)
                // Each pass draws at the current rect and then moves it one column step right, so
                // seven passes cover all columns.
                for (i in 1..7) {
                    drawRect(cellRectInit, paint)
                    cellRectInit.offset(cellWidth + context.resources.getDimension(R.dimen.timer_setting_cell_offset).toInt(), 0)
                }
            } else {
                // グレー
                paint.color = ContextCompat.getColor(context, R.color.pelvavio_nonactive)

                // Grey base for all seven columns; the green bars are laid over it in the next
                // block.
                for (i in 1..7) {
                    drawRect(cellRect, paint)
                    cellRect.offset(cellWidth + context.resources.getDimension(R.dimen.timer_setting_cell_offset).toInt(), 0)
                }
            }

            if(schedules.isNotEmpty()) {
                // 色付け
                paint.color = ContextCompat.getColor(context, R.color.pelvavio_light_green)

                for (schedule in schedules) { // 色付け
                    // Minutes of the day over 1440, times cellWidth. For example, 09:30 with
                    // cellWidth 90 gives 570/1440*90 = 35.625, truncated to 35 below, and 18:00
                    // gives 67.5, so 67. All four time fields must be non-null, or !! throws.
                    val startLine = (((schedule.onHour!!.toFloat() * 60.0) + schedule.onMinute!!.toFloat())/ 1440.0) * cellWidth

                    val endLine =  (((schedule.offHour!!.toFloat() * 60.0) + schedule.offMinute!!.toFloat()) / 1440.0) * cellWidth

                    // recursion must be non-null and contain the lowercase day name; in the
                    // example the Monday bar spans x 35 to 67.
                    if (schedule.recursion?.contains("monday")!!) {
                        // mondayRectの色を付ける
                        mondayRect = Rect(startLine.toInt(), textBounds.height() + context.resources.getDimension(R.dimen.timer_setting_cell_offset_height).toInt(), endLine.toInt(), textBounds.height() + context.resources.getDimension(
                                                    R.dimen.timer_setting_cell_offset_height).toInt()+
                                    (context.resources.getDimension(R.dimen.timer_setting_cell_height)).toInt())
                        drawRect(mondayRect, paint)
                    }

                    // Tuesday
                    if (schedule.recursion!!.contains("tuesday")) {
                        // Each later day adds its column index times (cellWidth + offset); Tuesday
                        // moves the example bar to 135 through 167.
                        tuesdayRect = Rect(
                            cellWidth + context.resources.getDimension(R.dimen.timer_setting_cell_offset).toInt() + startLine.toInt(),
                            textBounds.height() + context.resources.getDimension(R.dimen.timer_setting_cell_offset_height).toInt(),
                            cellWidth + context.resources.getDimension(R.dimen.timer_setting_cell_offset).toInt() + endLine.toInt(),
                            textBounds.height() + context.resources.getDimension(R.dimen.timer_setting_cell_offset_height).toInt()+
                                    (context.resources.getDimension(R.dimen.timer_setting_cell_height)).toInt())

                        drawRect(tuesdayRect, paint)
                    }

                    // Wednesday
                    if (schedule.recursion!!.contains("wednesday")) {
                        // Wednesday through Sunday follow the same rule, with multipliers 2
                        // through 6.
                        wednesdayRect =Rect(
                            cellWidth * 2 + context.resources.getDimension(R.dimen.timer_setting_cell_offset).toInt() * 2 + startLine.toInt(),
                            textBounds.height() + context.resources.getDimension(R.dimen.timer_setting_cell_offset_height).toInt(),
                            cellWidth * 2 + context.resources.getDimension(R.dimen.timer_setting_cell_offset).toInt() * 2 + endLine.toInt(),
                            textBounds.height() + context.resources.getDimension(R.dimen.timer_setting_cell_offset_height).toInt()+
                                    (context.resources.getDimension(R.dimen.timer_setting_cell_height)).toInt())

                        drawRect(wednesdayRect, paint)
                    }

                    // Thursday
                    if (schedule.recursion!!.contains("thursday")) {
                        thursdayRect = Rect(
                            cellWidth * 3 + context.resources.getDimension(R.dimen.timer_setting_cell_offset).toInt() * 3 + startLine.toInt(),
                            textBounds.height() + context.resources.getDimension(R.dimen.timer_setting_cell_offset_height).toInt(),
                            cellWidth * 3 + context.resources.getDimension(R.dimen.timer_setting_cell_offset).toInt() * 3 + endLine.toInt(),
                            textBounds.height() + context.resources.getDimension(R.dimen.timer_setting_cell_offset_height).toInt()+
                                    (context.resources.getDimension(R.dimen.timer_setting_cell_height)).toInt()
                        )

                        drawRect(thursdayRect, paint)
                    }

                    // Friday
                    if (schedule.recursion!!.contains("friday")) {
                        fridayRect = Rect(
                            cellWidth * 4 + context.resources.getDimension(R.dimen.timer_setting_cell_offset).toInt()* 4  + startLine.toInt(),
                            textBounds.height() + context.resources.getDimension(R.dimen.timer_setting_cell_offset_height).toInt(),
                            cellWidth * 4 + context.resources.getDimension(R.dimen.timer_setting_cell_offset).toInt() * 4  + endLine.toInt(),
                            textBounds.height() + context.resources.getDimension(R.dimen.timer_setting_cell_offset_height).toInt()+
                                    (context.resources.getDimension(R.dimen.timer_setting_cell_height)).toInt()
                        )

                        drawRect(fridayRect, paint)
                    }

                    // Saturday
                    if (schedule.recursion!!.contains("saturday")) {
                        saturdayRect = Rect(
                            cellWidth * 5 + context.resources.getDimension(R.dimen.timer_setting_cell_offset).toInt() * 5  + startLine.toInt(),
                            textBounds.height() + context.resources.getDimension(R.dimen.timer_setting_cell_offset_height).toInt(),
                            cellWidth * 5 + context.resources.getDimension(R.dimen.timer_setting_cell_offset).toInt() * 5  + endLine.toInt(),
                            textBounds.height() + context.resources.getDimension(R.dimen.timer_setting_cell_offset_height).toInt()+
                                    (context.resources.getDimension(R.dimen.timer_setting_cell_height)).toInt()
                        )

                        drawRect(saturdayRect, paint)
                    }

                    // Sunday
                    if (schedule.recursion!!.contains("sunday")) {
                        sundayRect = Rect(
                            cellWidth * 6 + context.resources.getDimension(R.dimen.timer_setting_cell_offset).toInt()* 6  + startLine.toInt(),
                            textBounds.height() + context.resources.getDimension(R.dimen.timer_setting_cell_offset_height).toInt(),
                            cellWidth * 6 + context.resources.getDimension(R.dimen.timer_setting_cell_offset).toInt() * 6  + endLine.toInt(),
                            textBounds.height() + context.resources.getDimension(R.dimen.timer_setting_cell_offset_height).toInt()  +
                                    (context.resources.getDimension(R.dimen.timer_setting_cell_height)).toInt()
                        )

                        drawRect(sundayRect, paint)
                    }
                }
            }

            // Black for the weekday labels, which also leaves the paint black for the next header
            // draw.
            paint.color = Color.parseColor("#000000")

            // 曜日
            for (i in 0..6) {
                val weekdays = context.getString(weekdayLabels[i])
                // positionX is twice the midpoint of column i's step slot, that is, (2i+1) times
                // the step; with a step of 100, i = 0 gives 100 and i = 1 gives 300.
                val positionX = ((i * 2 + 1) * (cellWidth + context.resources.getDimension(R.dimen.timer_setting_cell_offset).toInt())).toFloat()
                // Halving gives the slot midpoint, shifted left by half the font size so the short
                // label sits near the column center; with font size 20, i = 1 gives (300 - 20)/2 =
                // 140.
                val x = (positionX - context.resources.getDimension(R.dimen.timer_setting_font_size)) / 2
                drawText(weekdays, x, labelY.toFloat(), paint)
            }
        }
    }
}
