/*
 * Draws a scrollable camera timeline: a tiled tick scale with time or date labels, bands for
 * uploaded media periods, and event markers with thumbnails above them. All positions rest on one
 * anchor: the epoch timeLatest is drawn at originX, and epochToX and xToEpoch convert between time
 * and pixels at tickMarkInterval pixels per tick of timeScale.totalSteps seconds. onSizeChanged
 * must run before drawing, because it fixes the vertical layout and originX and, through
 * updateScale, the tick spacing and the scale bitmap. The parent moves the anchor through
 * scrollToEpoch and getEpochAt, and a change to timeLatest, the media or event lists, or the
 * thumbnails triggers a redraw.
 */
package com.pelvavio.safieviewer.screen.camera.timeline

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.View
import app.DateFormatter
import app.roundToPixel
import app.timeline.TimelineScale
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.data.model.DeviceEvent
import com.pelvavio.safieviewer.domain.model.MediaPeriod
import com.pelvavio.safieviewer.domain.model.VideoEvent
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import kotlin.math.min

/**
 * The width comes from layoutParams rather than the measure spec. originX is derived from
 * centerOffset only in onSizeChanged, and marginDuration from onePageOffset only in updateScale,
 * so both offsets should be set before layout or they take effect only at the next size or scale
 * change.
 */
internal class TimelineView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private val majorTickHeight: Int
    private val minorTickHeight: Int
    private val tickTimeHeight: Float
    private val thumbnailWidth: Int
    /**
     * Also used as the y where a thumbnail's connecting line starts and as an input to the event
     * line and band positions.
     */
    internal val thumbnailHeight: Float
    private val thumbnailAspectRatio: Float
    private var eventLineTop: Float = 0f
    private var mediaBandTop: Float = 0f
    private val tickPaint: Paint
    private val periodPaint: Paint
    // centerLineY is top of the scale
    private var centerLineY: Float = 0f
    /**
     * Pixels added to the centre position to reach the latest visible time; converted into
     * marginDuration by updateScale.
     */
    internal var onePageOffset: Int = 0
    /**
     * Pixels from the scroll position to the centre; originX sits this far left of the right edge.
     */
    internal var centerOffset: Int = 0
    private var originX: Float = 0f
    private lateinit var scaleBitmap: Bitmap
    /**
     * Before the first layout the width is 0, so the rebuild is left to onSizeChanged.
     */
    internal var timeScale: TimelineScale = TimelineScale.ONE_HOUR
        set(value) {
            if (field != value) {
                field = value
                if (width > 0) {
                    updateScale(value, width)
                    invalidate()
                }
            }
        }
    private var textBaseline: Float = 0f
    private var tickMarkInterval: Int = 0
    /**
     * Keyed by VideoEvent.epoch; events without an entry get a short line and a thumbnail request
     * instead.
     */
    internal var thumbnailMap: Map<Long, Drawable> = emptyMap()
        set(value) {
            field = value
            invalidate()
        }
    private val thumbnailRect: Rect = Rect()
    /**
     * Holds a left and right pair for each thumbnail drawn, ordered left to right, so thumbnail i
     * spans entries 2i and 2i+1 and matches thumbnailEpochs[i]; both lists are rebuilt on every
     * draw.
     */
    val thumbnailBounds: MutableList<Int> = ArrayList()
    val thumbnailEpochs: MutableList<Long> = ArrayList()
    private var marginDuration: Int = 0
    private val calendarLatest: Calendar = Calendar.getInstance()
    /**
     * The epoch drawn at originX; it starts at construction time.
     */
    private var timeLatest: Long = calendarLatest.timeInMillis
        private set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }
    internal var mediaList: List<MediaPeriod> = emptyList()
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }
    internal var eventList: List<VideoEvent> = emptyList()
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }
    internal var deviceEvents: List<DeviceEvent.Event> = emptyList()
    /**
     * Called from onDraw for each event that qualifies for a thumbnail slot and lacks a drawable,
     * on every draw until thumbnailMap holds one.
     */
    internal var thumbnailRequestListener: (VideoEvent) -> Unit = {}

    private fun createEventPaint(event: VideoEvent): Paint {
        // Looks up the colour for the event type; an unknown type gives a transparent line. The
        // copy keeps tickPaint's stroke width.
        val eventColor = DeviceEvent.getEventInfo(deviceEvents, event.type)
            ?.let { Color.parseColor(it.property.color) } ?: Color.TRANSPARENT
        val result = Paint(tickPaint)
        result.color = eventColor
        return result
    }

    // Get coordinate X at which the epoch of the argument is to be drawn
    private fun epochToX(epoch: Long): Int {
        // Example: totalSteps 60, tickMarkInterval 20, originX 1000 and an epoch five minutes
        // before timeLatest give 300 s, 5 ticks, x = 900. Epochs after timeLatest land right of
        // originX.
        val duration = (timeLatest - epoch) / 1000f
        val scaleCount = duration / timeScale.totalSteps
        return (originX.toInt() - scaleCount * tickMarkInterval).toInt()
    }

    // Get scroll value on X coordinates which the epoch of the argument is drawn at the center
    fun scrollToEpoch(epoch: Long): Int {
        // The epoch ends up marginDuration before timeLatest. A forward move is capped at the
        // current time, so timeLatest does not pass now, while a backward move is taken as is; the
        // returned x is the epoch's position after the anchor moved.
        val newTimeNow = epoch + marginDuration
        timeLatest = when {
            timeLatest <= newTimeNow -> min(System.currentTimeMillis(), newTimeNow)
            else -> newTimeNow
        }
        return epochToX(epoch)
    }

    // Get epoch corresponding to the argument is x coordinate
    fun getEpochAt(x: Int): Long? {
        // x is a scroll position, so the epoch is read at the centre and the latest visible time
        // at the centre plus onePageOffset.
        val xCenter = x + centerOffset
        val epoch = xToEpoch(xCenter)
        val latestScreenEpoch = xToEpoch(xCenter + onePageOffset)
        val now = System.currentTimeMillis()
        // The anchor follows the latest visible time, moving back or forward, until that time
        // passes now; it then stays at now, and a centre within 10 s of now reports null.
        when {
            latestScreenEpoch < timeLatest -> {
                Log.d("TimelineView", "timeLatest shifts ${latestScreenEpoch} <- $timeLatest (${timeLatest - latestScreenEpoch} ms)")
                timeLatest = latestScreenEpoch
            }
            latestScreenEpoch < now -> {
                Log.d("TimelineView", "timeLatest shifts $timeLatest -> $latestScreenEpoch (${latestScreenEpoch - timeLatest} ms)")
                timeLatest = latestScreenEpoch
            }
            else -> {
                if (timeLatest < now) {
                    Log.d("TimelineView", "timeLatest reaches now $timeLatest -> $now (${now - timeLatest} ms)")
                    timeLatest = now
                }
                // Epochs within 10 seconds of now are treated as "now"
                if (now - epoch < 10000) {
                    Log.d("TimelineView", "now null")
                    return null
                }
            }
        }
        return epoch
    }

    // Convert x coordinate to epoch
    internal fun xToEpoch(x: Int): Long {
        // Integer division snaps to whole ticks and truncates toward zero: with originX 1000 and
        // tickMarkInterval 20, x = 950 gives -50/20 = -2 ticks, so timeLatest - 2 * totalSteps *
        // 1000 ms.
        val scaleCount = (x - originX.toInt()) / tickMarkInterval
        return timeLatest + scaleCount * timeScale.totalSteps * 1000
    }

    // Update tickMarkInterval/marginDuration/scaleBitmap for timeScale and width
    private fun updateScale(timeScale: TimelineScale, width: Int) {
        // Integer division, so any remainder of the width is dropped.
        tickMarkInterval = width / timeScale.pixelWidth
        // Pixels of onePageOffset turned into milliseconds; totalSteps 60, onePageOffset 400 and
        // tickMarkInterval 20 give 60 * 400 / 20 * 1000 = 1,200,000 ms. The division happens
        // before the multiplication by 1000.
        marginDuration = this.timeScale.totalSteps * onePageOffset / tickMarkInterval * 1000
        Log.d("TimelineView", "timeScale: ${this.timeScale}, tickMarkInterval, $tickMarkInterval, marginDuration: $marginDuration")
        // Generate Bitmap that is drawn in background as scale
        scaleBitmap = Bitmap.createBitmap(tickMarkInterval * 10, majorTickHeight, Bitmap.Config.ARGB_8888)
        val scaleCanvas = Canvas(scaleBitmap)
        // Drawing starts at the right edge: major ticks fall at 10, 5 and 0 intervals, with four
        // minor ticks between each pair, so one tile spans the distance between two labels.
        var x = scaleBitmap.width.toFloat()
        repeat(2) {
            scaleCanvas.drawLine(x, 0f, x, majorTickHeight.toFloat(), tickPaint)
            x -= tickMarkInterval.toFloat()
            repeat(4) {
                scaleCanvas.drawLine(x, 0f, x, minorTickHeight.toFloat(), tickPaint)
                x -= tickMarkInterval.toFloat()
            }
        }
        scaleCanvas.drawLine(0f, 0f, 0f, majorTickHeight.toFloat(), tickPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        Log.d("TimelineView", "onSizeChanged($w, $h, $oldw, $oldh")
        if (w == oldw && h == oldh) return
        // Text sits half its height above the bottom and the tick row directly above it;
        // thumbnailRect's top and bottom are reused as the vertical bounds for each scale tile.
        textBaseline = h - tickTimeHeight / 2f
        val tickCenterY = textBaseline.roundToPixel() - tickTimeHeight.roundToPixel() - majorTickHeight
        thumbnailRect.run {
            top = tickCenterY
            bottom = top + majorTickHeight
        }
        centerLineY = tickCenterY.toFloat()
        // Event lines start a third of the way from the thumbnail bottom to the scale and the
        // media band two thirds: thumbnailHeight 90 and centerLineY 150 give 110 and 130.
        eventLineTop = (thumbnailHeight * 2 + centerLineY) / 3
        mediaBandTop = (centerLineY * 2 + thumbnailHeight) / 3
        originX = w - centerOffset.toFloat()
        updateScale(timeScale, w)
        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        canvas ?: return
        val calendarLatest = calendarLatest
        calendarLatest.timeInMillis = timeLatest
        val latestHour = calendarLatest.get(Calendar.HOUR_OF_DAY)
        val latestMinute = calendarLatest.get(Calendar.MINUTE)
        val latestSecond = calendarLatest.get(Calendar.SECOND)
        // The label triple is where drawing starts; positionFunction turns its distance from
        // timeLatest into ticks, which sets the label's x in positionValue.
        val tick = timeScale.labelFunction(latestHour, latestMinute, latestSecond)
        var hour = tick.first
        var minute = tick.second
        val second = tick.third
        // Only the right end is used, limiting rightward drawing to the parent's visible area, or
        // this view's width when the parent is not a TimelineLayout.
        val horizontalRange = (parent as? TimelineLayout)?.let {
            it.scrollX to (it.scrollX + it.width)
        } ?: 0 to width
        val rightMargin = horizontalRange.second
        // Draw base line
        canvas.drawLine(0f, centerLineY, rightMargin.toFloat(), centerLineY, tickPaint)
        val positionValue = originX - timeScale.positionFunction(latestHour - hour, latestMinute - minute, latestSecond - second) * tickMarkInterval
        var x = positionValue.roundToPixel()
        var addDays = 0
        // Draw labels and scale rightwards from the first label
        while (x <= rightMargin) {
            var text = when {
                hour == 0 && minute == 0 -> {
                    // A midnight label shows the date; after the first label each midnight moves
                    // the calendar a day forward, counted in addDays.
                    if (x > positionValue.roundToPixel()) {
                        calendarLatest.add(Calendar.DATE, 1)
                        addDays++
                    }
                    "%1\$02d/%2\$02d".format(calendarLatest[Calendar.MONTH] + 1, calendarLatest[Calendar.DATE])
                }
                else -> "%1\$02d:%2\$02d".format(hour, minute)
            }
            canvas.drawText(text, x - tickPaint.measureText(text) / 2, textBaseline, tickPaint)
            minute += timeScale.intervalCount
            if (minute >= 60) {
                ++hour
                minute -= 60
            }
            hour += timeScale.hours
            if (hour >= 24) hour -= 24

            val nextX = x + scaleBitmap.width
            thumbnailRect.left = x
            thumbnailRect.right = nextX
            canvas.drawBitmap(scaleBitmap, null, thumbnailRect, tickPaint)
            x = nextX
        }

        // Restores the calendar to timeLatest's day for the leftward pass.
        calendarLatest.add(Calendar.DATE, -addDays)
        x = positionValue.roundToPixel()
        hour = tick.first
        minute = tick.second
        // Draw labels and scale leftwards from the first label
        while (true) {
            val text = when {
                hour == 0 && minute == 0 -> {
                    "%1\$02d/%2\$02d".format(calendarLatest[Calendar.MONTH] + 1, calendarLatest[Calendar.DATE])
                        .also { calendarLatest.add(Calendar.DATE, -1) }
                }
                else -> "%1\$02d:%2\$02d".format(hour, minute)
            }
            canvas.drawText(text, x - tickPaint.measureText(text) / 2, textBaseline, tickPaint)
            minute -= timeScale.intervalCount
            if (minute < 0) {
                --hour
                minute += 60
            }
            hour -= timeScale.hours
            if (hour < 0) hour += 24

            val nextX = x - scaleBitmap.width
            thumbnailRect.left = nextX
            thumbnailRect.right = x
            canvas.drawBitmap(scaleBitmap, null, thumbnailRect, tickPaint)
            x = nextX
            if (x < 0) break
        }

        // Rightmost x a further thumbnail may use; each thumbnail moves it one thumbnailWidth left
        // of its event so thumbnails do not overlap.
        var nextThumbnailX = Float.MAX_VALUE
        thumbnailBounds.clear()
        thumbnailEpochs.clear()
        // Draw backgrounds indicating uploaded period
        for (period in mediaList) {
            // Bands run from the start x to the end x of each period, between mediaBandTop and the
            // scale line.
            canvas.drawRect(epochToX(period.startEpoch).toFloat(), mediaBandTop, epochToX(period.endEpoch).toFloat(), centerLineY, periodPaint)
        }
        // Thumbnails are requested only up to two parent widths right of the scroll position
        val scrollX = (parent as? View)?.scrollX ?: 0
        // Twice the parent's width past its scroll position.
        val requestLimit = ((parent as? View)?.width ?: 0) * 2 + scrollX
        // Walks from the last element, and stops at the first event left of the view.
        for (event in eventList.asReversed()) {
            val eventX = epochToX(event.epoch).toFloat()
            if (eventX < 0) {
                Log.d("TimelineView", "end epoch ${DateFormatter.format(Date(event.epoch))}")
                break
            }
            if (eventX < nextThumbnailX) {
                nextThumbnailX = eventX - thumbnailWidth
                val drawable = thumbnailMap[event.epoch]
                if (drawable != null) {
                    canvas.drawLine(eventX, thumbnailHeight, eventX, mediaBandTop, createEventPaint(event))
                    // Fits the drawable inside thumbnailWidth by thumbnailHeight: with a 160 by 90
                    // box, a 4:3 image becomes 120 by 90 and a 2:1 image 160 by 80.
                    val aspectRatio = drawable.intrinsicWidth.toFloat() / drawable.intrinsicHeight
                    val (drawWidth, drawHeight) = if (thumbnailAspectRatio < aspectRatio) {
                        thumbnailWidth to (thumbnailWidth / aspectRatio).roundToPixel()
                    } else {
                        (thumbnailHeight * aspectRatio).roundToPixel() to thumbnailHeight.toInt()
                    }
                    // The thumbnail is centred on the event and sits at the top of the view.
                    val left = (eventX - drawWidth / 2).toInt()
                    val right = drawWidth + left
                    drawable.setBounds(left, 0, right, drawHeight)
                    drawable.draw(canvas)
                    // Prepending while walking right to left leaves both lists ordered left to
                    // right.
                    thumbnailBounds.add(0, right)
                    thumbnailBounds.add(0, left)
                    thumbnailEpochs.add(0, event.epoch)
                    continue
                }
                // Without a drawable, an event at or beyond requestLimit gets neither a line nor a
                // request.
                if (eventX < requestLimit) {
                    canvas.drawLine(eventX, eventLineTop, eventX, mediaBandTop, createEventPaint(event))
                    thumbnailRequestListener(event)
                }
                continue
            }
            canvas.drawLine(eventX, eventLineTop, eventX, mediaBandTop, createEventPaint(event))
        }
        if (eventList.isNotEmpty()) {
            Log.d("TimelineView", "last epoch ${DateFormatter.format(Date(eventList.last().epoch))}")
        }
    }
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height follows the spec, but width is taken straight from layoutParams.width.
        setMeasuredDimension(layoutParams.width, MeasureSpec.getSize(heightMeasureSpec))
    }

    init {
        val res = context.resources
        majorTickHeight = res.getDimensionPixelSize(R.dimen.timeline_major_tick_mark_height)
        minorTickHeight = res.getDimensionPixelSize(R.dimen.timeline_minor_tick_mark_height)
        tickTimeHeight = res.getDimension(R.dimen.timeline_tick_time_height)
        thumbnailWidth = res.getDimensionPixelSize(R.dimen.timeline_thumbnail_width)
        thumbnailHeight = res.getDimension(R.dimen.timeline_thumbnail_height)
        thumbnailAspectRatio = thumbnailWidth.toFloat() / thumbnailHeight
        tickPaint = Paint(Paint.ANTI_ALIAS_FLAG).also {
            it.color = context.getColor(R.color.timeline_ticks)
            it.strokeWidth = res.getDimension(R.dimen.timeline_tick_mark_width)
            it.textSize = tickTimeHeight
        }
        // Copies the stroke width and text size and changes only the colour.
        periodPaint = Paint(tickPaint).also {
            it.color = context.getColor(R.color.timeline_period_band)
        }
    }
}
