/*
 * Draws a weekly notification grid for two delivery channels, with three event rows of seven day
 * cells each, and paints coloured bars over the cells to show when notifications are active.
 * Callers set the boolean flags or timeSchedule, and their setters call invalidate. onDraw then
 * rebuilds every rectangle from dimension resources, the view width and the text height measured
 * in init. Each channel pass draws an icon and label, then grey day cells placed by a moving
 * cursor rect, then either per-schedule partial bars or whole-day bars from the flags, then the
 * weekday labels. A single Paint is shared by every step, so each step sets the colour it needs
 * before it draws.
 */
package com.pelvavio.safieviewer.screen.camera.device_settings.notification_settings

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LightingColorFilter
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.data.model.NotificationSchedule

import kotlin.properties.Delegates

/**
 * Only a (Context, AttributeSet) constructor is declared, which is the form the layout inflater
 * calls.
 */
class NotificationSettingCellView(context: Context, attrs: AttributeSet) :
    View(context, attrs) {
    /**
     * Cursor for the grey day cells. It is assigned at the start of every onDraw and then moved
     * with offset, so after a draw it holds its final position. Reading it before the first draw
     * throws UninitializedPropertyAccessException.
     */
    lateinit var cellRect: Rect
    /**
     * Vertical distance used to place each channel's icon, label and weekday labels. It stays 0
     * until onDraw computes it.
     */
    var rowHeight = 0
    /**
     * Read only when timeSchedule is empty. False means the mail section (i = 0) draws no bars at
     * all.
     */
    internal var mailNotification = false
        set(value) {
            field = value
            // invalidate asks for a redraw so the grid shows the new value. The other flag setters
            // and the timeSchedule setter follow the same pattern.
            invalidate()
        }
    /**
     * Read only when timeSchedule is empty. False means the push section (i = 1) draws no bars.
     */
    internal var pushNotification = false
        set(value) {
            field = value
            invalidate()
        }
    /**
     * Fallback flag for row 0. When true and motionEnabled is set, the motion row is filled for
     * all seven days.
     */
    internal var motionEvent = false
        set(value) {
            field = value
            invalidate()
        }
    /**
     * Fallback flag for row 1. It also needs soundEnabled before a bar is drawn.
     */
    internal var soundEvent = false
        set(value) {
            field = value
            invalidate()
        }
    /**
     * Fallback flag for row 2, the connection row, which has no matching enabled flag.
     */
    internal var networkEvent = false
        set(value) {
            field = value
            invalidate()
        }
    /**
     * False hides row 0 in both sections: no icon, no grey cells and no bars, but its vertical
     * slot stays empty so the other rows keep their positions. It has no setter, so changing it
     * does not trigger a redraw by itself.
     */
    internal var motionEnabled = true
    /**
     * Same as motionEnabled for row 1. No such switch exists for the connection row, which is
     * always drawn.
     */
    internal var soundEnabled = true
    /**
     * One Paint is shared by text, icons, grey cells and bars. init sets its size and typeface;
     * onDraw keeps changing its colour.
     */
    var paint = Paint()
    /**
     * Captured from getContext at construction and used for every resource lookup in this class.
     */
    private val context: Context = getContext()
    /**
     * When non-empty, this list replaces the five flags as the source of bars. Each entry's fields
     * are read with !!, so a null field throws NullPointerException during drawing.
     */
    internal var timeSchedule: List<NotificationSchedule> = listOf()
        set(value) {
            field = value
            invalidate()
        }
    /**
     * Filled once in init with the bounds of the mail label. Its height is the top margin added to
     * every row and bar position.
     */
    var textBounds: Rect = Rect()
    /**
     * Assigned at the top of onDraw. The notNull delegate throws IllegalStateException if it is
     * read before that.
     */
    private var cellWidth: Int by Delegates.notNull()
    /**
     * These seven day rects are rebuilt for each bar and keep the last bar drawn for their day.
     * They stay empty Rects until a bar is drawn.
     */
    var mondayRect: Rect = Rect()
    var tuesdayRect: Rect = Rect()
    var wednesdayRect: Rect = Rect()
    var thursdayRect: Rect = Rect()
    var fridayRect: Rect = Rect()
    var saturdayRect: Rect = Rect()
    var sundayRect: Rect = Rect()

    // Multiplies the bitmap by its top-left pixel colour and adds the given colour.
    fun tintBitmap(bitmap: Bitmap, color: Int): Bitmap {
        // The copy is mutable ARGB_8888 so a Canvas can draw into it.
        val bitmapResult = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        // The source bitmap is recycled, so the caller must not use the bitmap it passed in
        // afterwards.
        bitmap.recycle()
        val canvas = Canvas(bitmapResult)
        // The multiply colour is read from pixel (0, 0) of the copy. LightingColorFilter scales
        // each RGB channel by that colour, adds the given colour, clamps the result and leaves
        // alpha unchanged.
        val filter: ColorFilter = LightingColorFilter(bitmapResult.getPixel(0, 0), color)
        val paint = Paint()
        paint.colorFilter = filter
        // The copy is drawn onto itself through the filter, so the filtered pixels are composited
        // over its own unfiltered pixels.
        canvas.drawBitmap(bitmapResult, 0F, 0F, paint)
        // Returns the new bitmap. The caller owns it.
        return bitmapResult
    }

    /**
     * Lint's draw-allocation warning is suppressed because every pass creates Rects and decodes
     * resource bitmaps. The grid's left edge sits at timer_setting_cell_height, which leaves a
     * strip on the left for the icons. Rows are one cell height tall and step down by cell height
     * plus timer_setting_cell_offset.
     */
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        // The canvas parameter is nullable in this signature, and a null canvas means nothing is
        // drawn.
        if (canvas == null) return

        // Width per day column after the icon strip and one gap per column. Example: width 1080,
        // cell height 120 and offset 6 give 960 / 7 = 137 (integer division), minus 6 = 131, so
        // each column step is 137 px.
        cellWidth =
            (width - context.getInt(R.dimen.timer_setting_cell_height)) / 7 - context.getInt(R.dimen.timer_setting_cell_offset)

        val rect1 = Rect(
            context.getInt(R.dimen.timer_setting_cell_height),
            textBounds.height() + context.getInt(R.dimen.timer_setting_cell_offset_height),
            context.getInt(R.dimen.timer_setting_cell_height) + cellWidth,
            textBounds.height() + context.getInt(R.dimen.timer_setting_cell_offset_height) + context.getInt(
                R.dimen.timer_setting_cell_height
            )
        )
        // Rebuilt on every draw so offsets from the previous pass do not pile up. It starts at the
        // first column of the first row: left is the cell height, top is text height plus offset
        // height, and it is one cell height tall.
        cellRect = Rect(
            context.getInt(R.dimen.timer_setting_cell_height),
            textBounds.height() + context.getInt(R.dimen.timer_setting_cell_offset_height),
            context.getInt(R.dimen.timer_setting_cell_height) + cellWidth,
            textBounds.height() + context.getInt(R.dimen.timer_setting_cell_offset_height) + context.getInt(
                R.dimen.timer_setting_cell_height
            )
        )
        // Example: text height 30, offset height 10 and cell height 120 give 30 + 40 + 360 = 430
        // px.
        rowHeight =
            textBounds.height() + context.getInt(R.dimen.timer_setting_cell_offset_height) * 4 + context.getInt(
                R.dimen.timer_setting_cell_height
            ) * 3

        // i = 0 is mail and i = 1 is push. The index selects the icon and label, the
        // mailNotification or pushNotification flag, and the "mail" or "push" schedule check.
        for (i in 0..1) {
            // The channel icon is decoded from resources on every pass.
            val bitmap =
                BitmapFactory.decodeResource(resources, notificationTypeIcons[i])
            // The icon is drawn at x = offset and y = offset + (rowHeight + offsetHeight) * i.
            // With the example numbers, the push icon lands at 6 + 440 = 446.
            canvas.drawBitmap(
                bitmap,
                context.getFloat(R.dimen.timer_setting_cell_offset),
                context.getFloat(R.dimen.timer_setting_cell_offset) + (rowHeight + context.getInt(
                    R.dimen.timer_setting_cell_offset_height
                )) * i,
                paint
            )

            // The label starts at the grid's left edge, with its baseline at (rowHeight +
            // offsetHeight) * i + text height. It uses the paint's current colour, which is
            // Paint's default black on the first pass and black from the reset below on the
            // second.
            canvas.drawText(
                context.getString(notificationTypeLabels[i]),
                context.getFloat(R.dimen.timer_setting_cell_height),
                (rowHeight + context.getInt(
                    R.dimen.timer_setting_cell_offset_height
                )).toFloat() * i + textBounds.height(),
                paint
            )
            // Grey for the empty day cells. It is set after the label so the label is not drawn
            // grey.
            paint.color = ContextCompat.getColor(context, R.color.pelvavio_nonactive)

            // j = 0 is motion, 1 is sound and 2 is connection. The same index picks the event icon
            // here and the bar colour and row position later.
            for (j in 0..2) {
                when {
                    // A disabled row still moves the cursor down one row step. This keeps each
                    // later row at the y that the bar formulas compute from j.
                    j == 0 && !motionEnabled -> cellRect.offset(
                        0,
                        context.getInt(R.dimen.timer_setting_cell_height) + context.getInt(
                            R.dimen.timer_setting_cell_offset
                        )
                    )

                    // The same row skip applies to the sound row when soundEnabled is false.
                    j == 1 && !soundEnabled -> cellRect.offset(
                        0,
                        context.getInt(R.dimen.timer_setting_cell_height) + context.getInt(
                            R.dimen.timer_setting_cell_offset
                        )
                    )

                    else -> {
                        // The event icon is drawn at x = 0 and lined up with the top of the
                        // current row.
                        val bitmap = BitmapFactory.decodeResource(
                            resources, notificationEventIcons[j]
                        )
                        val bitmap2: Bitmap
                        // The icon is tinted with theme_color_ccv only when the applicationLabel
                        // string equals this literal. Otherwise it is drawn as decoded.
                        if (context.getString(R.string.applicationLabel) == "CLOUD CAMERA VIEW") {
                            // tintBitmap recycles bitmap, so only bitmap2 is drawn in this branch.
                            bitmap2 =
                                tintBitmap(bitmap, context.getColor(R.color.theme_color_ccv))
                            canvas.drawBitmap(bitmap2, 0F, cellRect.top.toFloat(), paint)
                        } else
                            canvas.drawBitmap(bitmap, 0F, cellRect.top.toFloat(), paint)

                        // Draws the seven day cells from Monday to Sunday, moving right by
                        // cellWidth + offset each time (137 px in the example).
                        for (k in 1..7) {
                            canvas.drawRect(cellRect, paint)
                            cellRect.offset(
                                cellWidth + context.getInt(R.dimen.timer_setting_cell_offset),
                                0
                            )
                        }
                        // Moves the cursor back to the first column (7 × 137 = 959 px left in the
                        // example) and down one row step (120 + 6 = 126 px).
                        cellRect.offset(
                            (cellWidth + context.getInt(R.dimen.timer_setting_cell_offset)) * -7,
                            context.getInt(R.dimen.timer_setting_cell_height) + context.getInt(
                                R.dimen.timer_setting_cell_offset
                            )
                        )
                    }
                }
            }

            // A non-empty schedule list draws partial bars from each schedule and ignores the five
            // flags. An empty list falls back to whole-day bars driven by the flags.
            if (timeSchedule.isNotEmpty()) {
                // Schedules are drawn in list order. Bars for the same row share one colour, so
                // overlapping bars just merge.
                for (schedule in timeSchedule) {
                    for (j in 0..2) {
                        // Each continue applies to the enclosing j loop and skips only this event
                        // row for this schedule. The channel checks repeat for every j, so a
                        // schedule without "mail" draws nothing in the mail section.
                        when {
                            i == 0 && !schedule.notification!!.contains("mail") -> continue
                            i == 1 && !schedule.notification!!.contains("push") -> continue
                            // The motion row needs both the device-level motionEnabled and the
                            // schedule's "motion" event.
                            j == 0 && (!motionEnabled || !schedule.notificationEvent!!.contains("motion")) -> continue
                            j == 1 && (!soundEnabled || !schedule.notificationEvent!!.contains("sound")) -> continue
                            // The connection row depends only on the schedule, because no enabled
                            // flag gates it.
                            j == 2 && !schedule.notificationEvent!!.contains("connection") -> continue
                        }

                        // Green for motion, the sound colour for sound and the connection colour
                        // for connection. The fallback branch uses the same mapping.
                        when (j) {
                            0 -> paint.color = ContextCompat.getColor(context, R.color.pelvavio_light_green)
                            1 -> paint.color = ContextCompat.getColor(context, R.color.pelvavio_sound)
                            2 -> paint.color = ContextCompat.getColor(context, R.color.pelvavio_connection)
                        }

                        // Start and end of the schedule as a share of one day cell's width
                        val startX =
                            (((schedule.onHour!!.toFloat() * 60.0) + schedule.onMinute!!.toFloat()) / (60 * 24).toDouble()) * cellWidth.toFloat()
                        // These values are only the offset inside one day column, and each weekday
                        // adds its own column start below. Example: 06:30 gives 390 / 1440 × 131 =
                        // 35.47, which toInt makes 35; 18:00 gives 1080 / 1440 × 131 = 98.25,
                        // which becomes 98.
                        val finishX =
                            (((schedule.offHour!!.toFloat() * 60.0) + schedule.offMinute!!.toFloat()) / (60 * 24).toDouble()) * cellWidth.toFloat()

                        // recursion lists the weekdays the schedule repeats on. Each day it
                        // mentions gets a bar in its column d, from cellHeight + d × (cellWidth +
                        // offset) + startX to the same base + finishX. Monday is d = 0, so the
                        // example gives 155 to 218.
                        if (schedule.recursion!!.contains("monday")) {
                            // Top is textH + offsetHeight + (cellHeight + offset) × (j + 5i), and
                            // bottom is one cell height lower, the same rows as the grey cells.
                            // Example: i = 1 and j = 2 give 40 + 126 × 7 = 922, with the bottom at
                            // 1042.
                            mondayRect = Rect(
                                context.getInt(R.dimen.timer_setting_cell_height) + startX.toInt(),
                                textBounds.height() + context.getInt(R.dimen.timer_setting_cell_offset_height) + (context.getInt(
                                    R.dimen.timer_setting_cell_height
                                ) + context.getInt(R.dimen.timer_setting_cell_offset)) * j + (context.getInt(
                                    R.dimen.timer_setting_cell_height
                                ) + context.getInt(R.dimen.timer_setting_cell_offset)) * 5 * i,
                                context.getInt(R.dimen.timer_setting_cell_height) + finishX.toInt(),
                                textBounds.height() + context.getInt(R.dimen.timer_setting_cell_offset_height) + context.getInt(
                                    R.dimen.timer_setting_cell_height
                                ) + (context.getInt(
                                    R.dimen.timer_setting_cell_height
                                ) + context.getInt(R.dimen.timer_setting_cell_offset)) * j + (context.getInt(
                                    R.dimen.timer_setting_cell_height
                                ) + context.getInt(R.dimen.timer_setting_cell_offset)) * 5 * i
                            )
                            canvas.drawRect(mondayRect, paint)
                        }
                        // Tuesday is column d = 1, so its left edge in the example is 120 + 137 +
                        // 35 = 292.
                        if (schedule.recursion!!.contains("tuesday")) {
                            tuesdayRect = Rect(
                                context.getInt(R.dimen.timer_setting_cell_height) + cellWidth + context.getInt(
                                    R.dimen.timer_setting_cell_offset
                                ) + startX.toInt(),
                                textBounds.height() + context.getInt(R.dimen.timer_setting_cell_offset_height) + (context.getInt(
                                    R.dimen.timer_setting_cell_height
                                ) + context.getInt(R.dimen.timer_setting_cell_offset)) * j + (context.getInt(
                                    R.dimen.timer_setting_cell_height
                                ) + context.getInt(R.dimen.timer_setting_cell_offset)) * 5 * i,
                                context.getInt(R.dimen.timer_setting_cell_height) + cellWidth + context.getInt(
                                    R.dimen.timer_setting_cell_offset
                                ) + finishX.toInt(),
                                textBounds.height() + context.getInt(R.dimen.timer_setting_cell_offset_height) + context.getInt(
                                    R.dimen.timer_setting_cell_height
                                ) + (context.getInt(
                                    R.dimen.timer_setting_cell_height
                                ) + context.getInt(R.dimen.timer_setting_cell_offset)) * j + (context.getInt(
                                    R.dimen.timer_setting_cell_height
                                ) + context.getInt(R.dimen.timer_setting_cell_offset)) * 5 * i
                            )
                            canvas.drawRect(tuesdayRect, paint)
                        }
                        // Wednesday is column d = 2, two column steps (274 px in the example) from
                        // the grid's left edge.
                        if (schedule.recursion!!.contains("wednesday")) {
                            wednesdayRect = Rect(
                                context.getInt(R.dimen.timer_setting_cell_height) + (((cellWidth + context.getInt(
                                    R.dimen.timer_setting_cell_offset
                                )) * 2) + startX.toInt()),
                                textBounds.height() + context.getInt(R.dimen.timer_setting_cell_offset_height) + (context.getInt(
                                    R.dimen.timer_setting_cell_height
                                ) + context.getInt(R.dimen.timer_setting_cell_offset)) * j + (context.getInt(
                                    R.dimen.timer_setting_cell_height
                                ) + context.getInt(R.dimen.timer_setting_cell_offset)) * 5 * i,
                                context.getInt(R.dimen.timer_setting_cell_height) + (((cellWidth + context.getInt(
                                    R.dimen.timer_setting_cell_offset
                                )) * 2) + finishX.toInt()),
                                textBounds.height() + context.getInt(R.dimen.timer_setting_cell_offset_height) + context.getInt(
                                    R.dimen.timer_setting_cell_height
                                ) + (context.getInt(
                                    R.dimen.timer_setting_cell_height
                                ) + context.getInt(R.dimen.timer_setting_cell_offset)) * j + (context.getInt(
                                    R.dimen.timer_setting_cell_height
                                ) + context.getInt(R.dimen.timer_setting_cell_offset)) * 5 * i
                            )
                            canvas.drawRect(wednesdayRect, paint)
                        }
                        // Thursday is column d = 3.
                        if (schedule.recursion!!.contains("thursday")) {
                            thursdayRect = Rect(
                                context.getInt(R.dimen.timer_setting_cell_height) + (((cellWidth + context.getInt(
                                    R.dimen.timer_setting_cell_offset
                                )) * 3) + startX.toInt()),
                                textBounds.height() + context.getInt(R.dimen.timer_setting_cell_offset_height) + (context.getInt(
                                    R.dimen.timer_setting_cell_height
                                ) + context.getInt(R.dimen.timer_setting_cell_offset)) * j + (context.getInt(
                                    R.dimen.timer_setting_cell_height
                                ) + context.getInt(R.dimen.timer_setting_cell_offset)) * 5 * i,
                                context.getInt(R.dimen.timer_setting_cell_height) + (((cellWidth + context.getInt(
                                    R.dimen.timer_setting_cell_offset
                                )) * 3) + finishX.toInt()),
                                textBounds.height() + context.getInt(R.dimen.timer_setting_cell_offset_height) + context.getInt(
                                    R.dimen.timer_setting_cell_height
                                ) + (context.getInt(
                                    R.dimen.timer_setting_cell_height
                                ) + context.getInt(R.dimen.timer_setting_cell_offset)) * j + (context.getInt(
                                    R.dimen.timer_setting_cell_height
                                ) + context.getInt(R.dimen.timer_setting_cell_offset)) * 5 * i
                            )
                            canvas.drawRect(thursdayRect, paint)
                        }
                        // Friday is column d = 4.
                        if (schedule.recursion!!.contains("friday")) {
                            fridayRect = Rect(
                                context.getInt(R.dimen.timer_setting_cell_height) + (((cellWidth + context.getInt(
                                    R.dimen.timer_setting_cell_offset
                                )) * 4) + startX.toInt()),
                                textBounds.height() + context.getInt(R.dimen.timer_setting_cell_offset_height) + (context.getInt(
                                    R.dimen.timer_setting_cell_height
                                ) + context.getInt(R.dimen.timer_setting_cell_offset)) * j + (context.getInt(
                                    R.dimen.timer_setting_cell_height
                                ) + context.getInt(R.dimen.timer_setting_cell_offset)) * 5 * i,
                                context.getInt(R.dimen.timer_setting_cell_height) + (((cellWidth + context.getInt(
                                    R.dimen.timer_setting_cell_offset
                                )) * 4) + finishX.toInt()),
                                textBounds.height() + context.getInt(R.dimen.timer_setting_cell_offset_height) + context.getInt(
                                    R.dimen.timer_setting_cell_height
                                ) + (context.getInt(
                                    R.dimen.timer_setting_cell_height
                                ) + context.getInt(R.dimen.timer_setting_cell_offset)) * j + (context.getInt(
                                    R.dimen.timer_setting_cell_height
                                ) + context.getInt(R.dimen.timer_setting_cell_offset)) * 5 * i
                            )
                            canvas.drawRect(fridayRect, paint)
                        }
                        // Saturday is column d = 5.
                        if (schedule.recursion!!.contains("saturday")) {
                            saturdayRect = Rect(
                                context.getInt(R.dimen.timer_setting_cell_height) + (((cellWidth + context.getInt(
                                    R.dimen.timer_setting_cell_offset
                                )) * 5) + startX.toInt()),
                                textBounds.height() + context.getInt(R.dimen.timer_setting_cell_offset_height) + (context.getInt(
                                    R.dimen.timer_setting_cell_height
                                ) + context.getInt(R.dimen.timer_setting_cell_offset)) * j + (context.getInt(
                                    R.dimen.timer_setting_cell_height
                                ) + context.getInt(R.dimen.timer_setting_cell_offset)) * 5 * i,
                                context.getInt(R.dimen.timer_setting_cell_height) + (((cellWidth + context.getInt(
                                    R.dimen.timer_setting_cell_offset
                                )) * 5) + finishX.toInt()),
                                textBounds.height() + context.getInt(R.dimen.timer_setting_cell_offset_height) + context.getInt(
                                    R.dimen.timer_setting_cell_height
                                ) + (context.getInt(
                                    R.dimen.timer_setting_cell_height
                                ) + context.getInt(R.dimen.timer_setting_cell_offset)) * j + (context.getInt(
                                    R.dimen.timer_setting_cell_height
                                ) + context.getInt(R.dimen.timer_setting_cell_offset)) * 5 * i
                            )
                            canvas.drawRect(saturdayRect, paint)
                        }
                        // Sunday is column d = 6, the last column. In the example its bar runs
                        // from 120 + 822 + 35 = 977 to 1040.
                        if (schedule.recursion!!.contains("sunday")) {
                            sundayRect = Rect(
                                context.getInt(R.dimen.timer_setting_cell_height) + (((cellWidth + context.getInt(
                                    R.dimen.timer_setting_cell_offset
                                )) * 6) + startX.toInt()),
                                textBounds.height() + context.getInt(R.dimen.timer_setting_cell_offset_height) + (context.getInt(
                                    R.dimen.timer_setting_cell_height
                                ) + context.getInt(R.dimen.timer_setting_cell_offset)) * j + (context.getInt(
                                    R.dimen.timer_setting_cell_height
                                ) + context.getInt(R.dimen.timer_setting_cell_offset)) * 5 * i,
                                context.getInt(R.dimen.timer_setting_cell_height) + (((cellWidth + context.getInt(
                                    R.dimen.timer_setting_cell_offset
                                )) * 6) + finishX.toInt()),
                                textBounds.height() + context.getInt(R.dimen.timer_setting_cell_offset_height) + context.getInt(
                                    R.dimen.timer_setting_cell_height
                                ) + (context.getInt(
                                    R.dimen.timer_setting_cell_height
                                ) + context.getInt(R.dimen.timer_setting_cell_offset)) * j + (context.getInt(
                                    R.dimen.timer_setting_cell_height
                                ) + context.getInt(R.dimen.timer_setting_cell_offset)) * 5 * i
                            )
                            canvas.drawRect(sundayRect, paint)
                        }
                    }
                }
            } else {
                // This fallback runs only when timeSchedule is empty.
                for (j in 0..2) {
                    // break leaves the j loop, so a channel whose flag is off gets no bars in its
                    // section.
                    if ((i == 0 && !mailNotification) || (i == 1 && !pushNotification)) break
                    // continue skips only this row. Motion and sound also need their enabled
                    // switch, while connection needs only networkEvent.
                    if ((j == 0 && (!motionEnabled || !motionEvent)) || (j == 1 && (!soundEnabled || !soundEvent)) || (j == 2 && !networkEvent)) continue

                    when (j) {
                        0 -> paint.color = ContextCompat.getColor(context, R.color.pelvavio_light_green)
                        1 -> paint.color = ContextCompat.getColor(context, R.color.pelvavio_sound)
                        2 -> paint.color = ContextCompat.getColor(context, R.color.pelvavio_connection)
                    }

                    // Whole-day bars cover each full day cell, at the same positions as the grey
                    // cells, so every active row is filled across all seven columns.
                    mondayRect = Rect(
                        context.getInt(R.dimen.timer_setting_cell_height),
                        textBounds.height() + context.getInt(R.dimen.timer_setting_cell_offset_height) + (context.getInt(
                            R.dimen.timer_setting_cell_height
                        ) + context.getInt(R.dimen.timer_setting_cell_offset)) * j + (context.getInt(
                            R.dimen.timer_setting_cell_height
                        ) + context.getInt(R.dimen.timer_setting_cell_offset)) * 5 * i,
                        context.getInt(R.dimen.timer_setting_cell_height) + cellWidth,
                        textBounds.height() + context.getInt(R.dimen.timer_setting_cell_offset_height) + context.getInt(
                            R.dimen.timer_setting_cell_height
                        ) + (context.getInt(
                            R.dimen.timer_setting_cell_height
                        ) + context.getInt(R.dimen.timer_setting_cell_offset)) * j + (context.getInt(
                            R.dimen.timer_setting_cell_height
                        ) + context.getInt(R.dimen.timer_setting_cell_offset)) * 5 * i
                    )
                    canvas.drawRect(mondayRect, paint)
                    tuesdayRect = Rect(
                        context.getInt(R.dimen.timer_setting_cell_height) + cellWidth + context.getInt(
                            R.dimen.timer_setting_cell_offset
                        ),
                        textBounds.height() + context.getInt(R.dimen.timer_setting_cell_offset_height) + (context.getInt(
                            R.dimen.timer_setting_cell_height
                        ) + context.getInt(R.dimen.timer_setting_cell_offset)) * j + (context.getInt(
                            R.dimen.timer_setting_cell_height
                        ) + context.getInt(R.dimen.timer_setting_cell_offset)) * 5 * i,
                        context.getInt(R.dimen.timer_setting_cell_height) + cellWidth + context.getInt(
                            R.dimen.timer_setting_cell_offset
                        ) + cellWidth,
                        textBounds.height() + context.getInt(R.dimen.timer_setting_cell_offset_height) + context.getInt(
                            R.dimen.timer_setting_cell_height
                        ) + (context.getInt(
                            R.dimen.timer_setting_cell_height
                        ) + context.getInt(R.dimen.timer_setting_cell_offset)) * j + (context.getInt(
                            R.dimen.timer_setting_cell_height
                        ) + context.getInt(R.dimen.timer_setting_cell_offset)) * 5 * i
                    )
                    canvas.drawRect(tuesdayRect, paint)
                    wednesdayRect = Rect(
                        context.getInt(R.dimen.timer_setting_cell_height) + ((cellWidth + context.getInt(
                            R.dimen.timer_setting_cell_offset
                        )) * 2),
                        textBounds.height() + context.getInt(R.dimen.timer_setting_cell_offset_height) + (context.getInt(
                            R.dimen.timer_setting_cell_height
                        ) + context.getInt(R.dimen.timer_setting_cell_offset)) * j + (context.getInt(
                            R.dimen.timer_setting_cell_height
                        ) + context.getInt(R.dimen.timer_setting_cell_offset)) * 5 * i,
                        context.getInt(R.dimen.timer_setting_cell_height) + ((cellWidth + context.getInt(
                            R.dimen.timer_setting_cell_offset
                        )) * 2) + cellWidth,
                        textBounds.height() + context.getInt(R.dimen.timer_setting_cell_offset_height) + context.getInt(
                            R.dimen.timer_setting_cell_height
                        ) + (context.getInt(
                            R.dimen.timer_setting_cell_height
                        ) + context.getInt(R.dimen.timer_setting_cell_offset)) * j + (context.getInt(
                            R.dimen.timer_setting_cell_height
                        ) + context.getInt(R.dimen.timer_setting_cell_offset)) * 5 * i
                    )
                    canvas.drawRect(wednesdayRect, paint)
                    thursdayRect = Rect(
                        context.getInt(R.dimen.timer_setting_cell_height) + ((cellWidth + context.getInt(
                            R.dimen.timer_setting_cell_offset
                        )) * 3),
                        textBounds.height() + context.getInt(R.dimen.timer_setting_cell_offset_height) + (context.getInt(
                            R.dimen.timer_setting_cell_height
                        ) + context.getInt(R.dimen.timer_setting_cell_offset)) * j + (context.getInt(
                            R.dimen.timer_setting_cell_height
                        ) + context.getInt(R.dimen.timer_setting_cell_offset)) * 5 * i,
                        context.getInt(R.dimen.timer_setting_cell_height) + ((cellWidth + context.getInt(
                            R.dimen.timer_setting_cell_offset
                        )) * 3) + cellWidth,
                        textBounds.height() + context.getInt(R.dimen.timer_setting_cell_offset_height) + context.getInt(
                            R.dimen.timer_setting_cell_height
                        ) + (context.getInt(
                            R.dimen.timer_setting_cell_height
                        ) + context.getInt(R.dimen.timer_setting_cell_offset)) * j + (context.getInt(
                            R.dimen.timer_setting_cell_height
                        ) + context.getInt(R.dimen.timer_setting_cell_offset)) * 5 * i
                    )
                    canvas.drawRect(thursdayRect, paint)
                    fridayRect = Rect(
                        context.getInt(R.dimen.timer_setting_cell_height) + ((cellWidth + context.getInt(
                            R.dimen.timer_setting_cell_offset
                        )) * 4),
                        textBounds.height() + context.getInt(R.dimen.timer_setting_cell_offset_height) + (context.getInt(
                            R.dimen.timer_setting_cell_height
                        ) + context.getInt(R.dimen.timer_setting_cell_offset)) * j + (context.getInt(
                            R.dimen.timer_setting_cell_height
                        ) + context.getInt(R.dimen.timer_setting_cell_offset)) * 5 * i,
                        context.getInt(R.dimen.timer_setting_cell_height) + ((cellWidth + context.getInt(
                            R.dimen.timer_setting_cell_offset
                        )) * 4) + cellWidth,
                        textBounds.height() + context.getInt(R.dimen.timer_setting_cell_offset_height) + context.getInt(
                            R.dimen.timer_setting_cell_height
                        ) + (context.getInt(
                            R.dimen.timer_setting_cell_height
                        ) + context.getInt(R.dimen.timer_setting_cell_offset)) * j + (context.getInt(
                            R.dimen.timer_setting_cell_height
                        ) + context.getInt(R.dimen.timer_setting_cell_offset)) * 5 * i
                    )
                    canvas.drawRect(fridayRect, paint)
                    saturdayRect = Rect(
                        context.getInt(R.dimen.timer_setting_cell_height) + ((cellWidth + context.getInt(
                            R.dimen.timer_setting_cell_offset
                        )) * 5),
                        textBounds.height() + context.getInt(R.dimen.timer_setting_cell_offset_height) + (context.getInt(
                            R.dimen.timer_setting_cell_height
                        ) + context.getInt(R.dimen.timer_setting_cell_offset)) * j + (context.getInt(
                            R.dimen.timer_setting_cell_height
                        ) + context.getInt(R.dimen.timer_setting_cell_offset)) * 5 * i,
                        context.getInt(R.dimen.timer_setting_cell_height) + ((cellWidth + context.getInt(
                            R.dimen.timer_setting_cell_offset
                        )) * 5) + cellWidth,
                        textBounds.height() + context.getInt(R.dimen.timer_setting_cell_offset_height) + context.getInt(
                            R.dimen.timer_setting_cell_height
                        ) + (context.getInt(
                            R.dimen.timer_setting_cell_height
                        ) + context.getInt(R.dimen.timer_setting_cell_offset)) * j + (context.getInt(
                            R.dimen.timer_setting_cell_height
                        ) + context.getInt(R.dimen.timer_setting_cell_offset)) * 5 * i
                    )
                    canvas.drawRect(saturdayRect, paint)
                    sundayRect = Rect(
                        context.getInt(R.dimen.timer_setting_cell_height) + ((cellWidth + context.getInt(
                            R.dimen.timer_setting_cell_offset
                        )) * 6),
                        textBounds.height() + context.getInt(R.dimen.timer_setting_cell_offset_height) + (context.getInt(
                            R.dimen.timer_setting_cell_height
                        ) + context.getInt(R.dimen.timer_setting_cell_offset)) * j + (context.getInt(
                            R.dimen.timer_setting_cell_height
                        ) + context.getInt(R.dimen.timer_setting_cell_offset)) * 5 * i,
                        context.getInt(R.dimen.timer_setting_cell_height) + ((cellWidth + context.getInt(
                            R.dimen.timer_setting_cell_offset
                        )) * 6) + cellWidth,
                        textBounds.height() + context.getInt(R.dimen.timer_setting_cell_offset_height) + context.getInt(
                            R.dimen.timer_setting_cell_height
                        ) + (context.getInt(
                            R.dimen.timer_setting_cell_height
                        ) + context.getInt(R.dimen.timer_setting_cell_offset)) * j + (context.getInt(
                            R.dimen.timer_setting_cell_height
                        ) + context.getInt(R.dimen.timer_setting_cell_offset)) * 5 * i
                    )
                    canvas.drawRect(sundayRect, paint)
                }
            }

            // Black for the weekday labels. The colour stays black into the next section's icon
            // and label.
            paint.color = Color.parseColor("#000000")

            // Draws the seven short weekday names in column order, using weekdayLabels[j].
            for (j in 0..6) {
                val text = context.getString(weekdayLabels[j])
                // x is roughly the centre of column j minus half the font size: cellHeight + ((2j
                // + 1)(cellWidth + offset) − fontSize) / 2. Example: j = 0 with font size 36 gives
                // 120 + (137 − 36) / 2 = 170.5. The baseline is (rowHeight + offsetHeight) × i +
                // rowHeight, which is 430 for the mail section.
                canvas.drawText(
                    text,
                    context.getInt(R.dimen.timer_setting_cell_height) + (((2 * j + 1) * (cellWidth + context.getInt(
                        R.dimen.timer_setting_cell_offset
                    ))).toFloat() - context.resources.getDimension(R.dimen.timer_setting_font_size)) / 2,
                    (rowHeight + context.getInt(R.dimen.timer_setting_cell_offset_height)).toFloat() * i + rowHeight,
                    paint
                )
            }

            // Moves the cursor down two more row steps. Together with the three row steps above,
            // each section spans five steps, which matches the 5 × i term in the bar formulas.
            // Example: 40 + 3 × 126 = 418, then + 252 = 670 = 40 + 5 × 126.
            cellRect.offset(
                0,
                (context.getInt(R.dimen.timer_setting_cell_height) + context.getInt(R.dimen.timer_setting_cell_offset)) * 2
            )
        }

    }

    /**
     * This block is declared after every property, so paint, context and textBounds are already
     * set when it runs. The text size is set before measuring so textBounds matches the text
     * onDraw draws.
     */
    init {
        paint.textSize = context.resources.getDimension(R.dimen.timer_setting_font_size)
        paint.typeface = Typeface.DEFAULT_BOLD
        // Only the mail label is measured, and its height is used as the top margin for both
        // sections.
        paint.getTextBounds(
            context.getString(R.string.notification_setting_mail_notification),
            0,
            context.getString(R.string.notification_setting_mail_notification).length,
            textBounds
        )
    }

    /**
     * Lookup tables shared by every instance. Their indexes line up with the i and j loops in
     * onDraw.
     */
    companion object {
        /**
         * Monday comes first, matching column 0 and the "monday" check in the bar code.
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

        /**
         * Indexed by j: motion, sound, then network, the same order as the rows and bar colours.
         */
        val notificationEventIcons = arrayOf(
            R.drawable.icn_motion_green,
            R.drawable.icn_sound_green,
            R.drawable.icn_network_green
        )

        /**
         * Indexed by i: mail for section 0 and push for section 1.
         */
        val notificationTypeIcons = arrayOf(
            R.drawable.icn_mail_black, R.drawable.icn_push_black
        )

        /**
         * Indexed by i, in the same order as notificationTypeIcons and the mail and push flags.
         */
        val notificationTypeLabels = arrayOf(
            R.string.notification_setting_mail_notification,
            R.string.notification_setting_push_notification
        )
    }
}

// Dimension resource in pixels, truncated to an int
private fun Context.getInt(id: Int): Int = resources.getDimension(id).toInt()

// Dimension resource in pixels
private fun Context.getFloat(id: Int): Float = resources.getDimension(id)
